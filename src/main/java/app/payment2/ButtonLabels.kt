package app.payment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The payment flow's button contents ([PurchaseButtons], in their order) under the names
 * PaymentStyles wraps: each instance draws one label inside a button's RowScope.
 */
class ButtonLabels private constructor(private val content: @Composable RowScope.() -> Unit) :
    Function3<RowScope, Composer, Int, Unit> {
    /**
     * The scope, composer and changed flags reach the wrapped label exactly as the caller passed
     * them.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // A composable lambda is, once compiled, a function of the scope, the composer and the
        // changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as Function3<RowScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    companion object {
        @JvmField val getBookButton = ButtonLabels(PurchaseButtons.GetBook)
        @JvmField val sendForCheckingButton = ButtonLabels(PurchaseButtons.SendForChecking)
        @JvmField val checkNowButton = ButtonLabels(PurchaseButtons.CheckNow)
        @JvmField val openBookButton = ButtonLabels(PurchaseButtons.OpenBook)
        @JvmField val startAgainButton = ButtonLabels(PurchaseButtons.StartAgain)
        @JvmField val copyButton = ButtonLabels(PurchaseButtons.Copy)
        @JvmField val signInButton = ButtonLabels(PurchaseButtons.SignIn)
        @JvmField val havePromoCodeButton = ButtonLabels(PurchaseButtons.HavePromoCode)
        @JvmField val alreadyHaveItSignInButton = ButtonLabels(PurchaseButtons.AlreadyHaveItSignIn)
        @JvmField val applyButton = ButtonLabels(PurchaseButtons.Apply)
        @JvmField val continueButton = ButtonLabels(PurchaseButtons.Continue)
        @JvmField val alreadyHaveItSignInAltButton = ButtonLabels(PurchaseButtons.AlreadyHaveItSignInAlt)
        @JvmField val iPaidButton = ButtonLabels(PurchaseButtons.IPaid)
        @JvmField val sendForCheckingRetryButton = ButtonLabels(PurchaseButtons.SendForCheckingRetry)
    }
}
