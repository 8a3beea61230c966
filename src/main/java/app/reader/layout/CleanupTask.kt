package app.reader.layout

import androidx.compose.material3.DrawerState

/**
 * Only closes the contents drawer, the same as DrawerState.close.
 */
suspend fun closeDrawer(drawerState: DrawerState) { drawerState.close() }
