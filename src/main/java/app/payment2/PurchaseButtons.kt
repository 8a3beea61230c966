/*
 * Holds fixed English labels as composable RowScope lambdas, for use as the content slot of the
 * payment flow's buttons. Each entry just draws one Text, so any button can take any label.
 */
package app.payment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Contents of the buttons in the payment flow.
 */
internal object PurchaseButtons {
    val GetBook: @Composable RowScope.() -> Unit = { Text("Get the book") }
    val SendForChecking: @Composable RowScope.() -> Unit = { Text("Send for checking") }
    val CheckNow: @Composable RowScope.() -> Unit = { Text("Check now") }
    val OpenBook: @Composable RowScope.() -> Unit = { Text("Open the book") }
    val StartAgain: @Composable RowScope.() -> Unit = { Text("Start again") }
    val Copy: @Composable RowScope.() -> Unit = { Text("Copy") }
    val SignIn: @Composable RowScope.() -> Unit = { Text("Sign in") }
    val HavePromoCode: @Composable RowScope.() -> Unit = { Text("Have a promo code?") }
    /**
     * The escape sequence draws an em dash between the two phrases.
     */
    val AlreadyHaveItSignIn: @Composable RowScope.() -> Unit = { Text("I already have it \u2014 sign in") }
    val Apply: @Composable RowScope.() -> Unit = { Text("Apply") }
    val Continue: @Composable RowScope.() -> Unit = { Text("Continue") }
    /**
     * Draws exactly the same text as AlreadyHaveItSignIn; only the property name differs.
     */
    val AlreadyHaveItSignInAlt: @Composable RowScope.() -> Unit = { Text("I already have it \u2014 sign in") }
    val IPaid: @Composable RowScope.() -> Unit = { Text("I've paid") }
    /**
     * Same label as SendForChecking; only the property name differs.
     */
    val SendForCheckingRetry: @Composable RowScope.() -> Unit = { Text("Send for checking") }
}
