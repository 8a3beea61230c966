package app.reader.layout

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import I.a

/**
 * Opens the drawer; the call suspends until it is open.
 */
suspend fun openDrawer(drawerState: DrawerState) {
    DrawerState.a(drawerState, DrawerValue.Open)
}
