package app.settings

import androidx.compose.runtime.Composable
import com.cydator.reader.CydaTorApp

/** Entry points of the account screen for the Java restart lambdas. */
object SettingsComposables {
    /** The account screen; the plan is not shown there. */
    @JvmStatic
    @Composable
    fun showSettings(app: CydaTorApp, plan: Any?) {
        // The plan is ignored; this shows the same screen as showAccount.
        SettingsScreen.show(app)
    }

    /** The account screen for a reader with the given entitlement. */
    @JvmStatic
    @Composable
    fun showAccount(app: CydaTorApp, plan: Any?, entitlement: Any?) {
        // Plan and entitlement are ignored.
        SettingsScreen.show(app)
    }
}
