/*
 * Builds the navigation graph by registering a "book" route and a "settings" route. Each route is
 * drawn by a content object created once per graph build and shared by every composition of that
 * route.
 */
package app.dialogs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.auth.EntitlementState
import com.cydator.reader.CydaTorApp
import app.content.ContentRepository

internal class AppNavGraph(
    private val app: CydaTorApp,
    private val repository: ContentRepository,
    private val sessionState: EntitlementState,
    private val navController: NavHostController,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        // Kind 0 selects the book screen branch of BookContentLambda.
        val bookContent = BookContentLambda(app, repository, sessionState, navController, 0)
        builder.composable("book") { entry -> bookContent.invoke(this, entry) }
        val settingsContent = SettingsScreenContent(app, repository, navController)
        builder.composable("settings") { entry -> settingsContent.invoke(this, entry) }
    }
}
