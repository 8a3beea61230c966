package app.reader.layout

import I.l0_2
import I.m0_2
import I.a

/**
 * Opens the drawer; the call suspends until it is open.
 */
suspend fun openDrawer(drawerState: l0_2) {
    l0_2.a(drawerState, m0_2.Open)
}
