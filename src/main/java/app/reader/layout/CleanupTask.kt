package app.reader.layout

import I.b

/**
 * Only closes the contents drawer, the same as DrawerState.close.
 */
suspend fun closeDrawer(drawerState: I.l0_2) { drawerState.b() }
