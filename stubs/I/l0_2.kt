// Stands in for androidx.compose.material3.DrawerState under its shortened name, for Kotlin lines
// that keep it: close (b()) and animateTo a value (l0_2.a(state, value)).
package I

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

typealias l0_2 = DrawerState

/** close */
suspend fun DrawerState.b() = close()

/** open or close to [value] */
suspend fun DrawerState.Companion.a(state: DrawerState, value: DrawerValue) {
    if (value == DrawerValue.Open) state.open() else state.close()
}
