/*
 * Click action for navigation: kind 0 opens settings, any other kind pops the back stack, and it
 * always returns Unit.
 */
package app.dialogs

import androidx.navigation.NavHostController

internal class NavigateAction(
    private val navController: NavHostController,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // launchSingleTop keeps repeated taps from stacking a second settings entry.
            0 -> navController.navigate("settings") { launchSingleTop = true }
            else -> navController.popBackStack()
        }
        return Unit
    }
}
