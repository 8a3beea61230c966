package app.reader.layout

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import I.a

/**
 * Sends the Open message to the given store; the call suspends until it returns.
 */
suspend fun openDocument(store: DrawerState) {
    DrawerState.a(store, DrawerValue.Open)
}
