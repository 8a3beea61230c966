package app.reader.layout

import androidx.compose.material3.DrawerState

/**
 * Opens the drawer; the call suspends until it is open.
 */
suspend fun openDrawer(drawerState: DrawerState) {
    // Cancelling the calling coroutine interrupts the opening.
    drawerState.open()
}
