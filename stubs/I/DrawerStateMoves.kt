// Stands in for androidx.compose.material3.DrawerState's animateTo a value (DrawerState.a(state, value)).
package I

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

/** open or close to [value] */
suspend fun DrawerState.Companion.a(state: DrawerState, value: DrawerValue) {
    if (value == DrawerValue.Open) state.open() else state.close()
}
