package app.reader.layout

import androidx.compose.material3.DrawerState

/**
 * Closes the drawer; suspends until its close animation ends.
 */
suspend fun prefetch(drawerState: DrawerState) { drawerState.close() }
