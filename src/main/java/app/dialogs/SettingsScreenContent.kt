/*
 * Draws the settings route and gives SettingsScreen a back action that pops the navigation back
 * stack.
 */
package app.dialogs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cydator.reader.CydaTorApp
import app.content.ContentRepository
import app.settings.SettingsScreen

internal class SettingsScreenContent(
    private val app: CydaTorApp,
    private val repository: ContentRepository,
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Remembered per navController so the same action object survives recomposition; kind 1 is
        // the pop branch of NavigateAction.
        val onBack = remember(navController) { NavigateAction(navController, 1) }
        SettingsScreen(app, repository, onBack)
    }
}
