package app.payment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The payment flow's button contents ([PurchaseButtons], in their order) under the names
 * PaymentStyles wraps: each instance draws one label inside a button's RowScope.
 */
class ScreenLambdas private constructor(private val content: @Composable RowScope.() -> Unit) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // A composable lambda is, once compiled, a function of the scope, the composer and the
        // changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as Function3<RowScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    companion object {
        @JvmField val lambda1Body = ScreenLambdas(PurchaseButtons.GetBook)
        @JvmField val lambda2Body = ScreenLambdas(PurchaseButtons.SendForChecking)
        @JvmField val lambda5Body = ScreenLambdas(PurchaseButtons.CheckNow)
        @JvmField val lambda6Body = ScreenLambdas(PurchaseButtons.OpenBook)
        @JvmField val lambda7Body = ScreenLambdas(PurchaseButtons.StartAgain)
        @JvmField val lambda9Body = ScreenLambdas(PurchaseButtons.Copy)
        @JvmField val lambda12Body = ScreenLambdas(PurchaseButtons.SignIn)
        @JvmField val lambda13Body = ScreenLambdas(PurchaseButtons.HavePromoCode)
        @JvmField val lambda14Body = ScreenLambdas(PurchaseButtons.AlreadyHaveItSignIn)
        @JvmField val lambda15Body = ScreenLambdas(PurchaseButtons.Apply)
        @JvmField val lambda16Body = ScreenLambdas(PurchaseButtons.Continue)
        @JvmField val lambda17Body = ScreenLambdas(PurchaseButtons.AlreadyHaveItSignInAlt)
        @JvmField val lambda18Body = ScreenLambdas(PurchaseButtons.IPaid)
        @JvmField val lambda20Body = ScreenLambdas(PurchaseButtons.SendForCheckingRetry)
    }
}
