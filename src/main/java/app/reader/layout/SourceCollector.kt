/*
 * Suspends until the given drawer finishes closing, so callers launch it in a scope.
 */
package app.reader.layout

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
