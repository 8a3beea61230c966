package app.reader.layout

import androidx.compose.material3.DrawerState as l0_2

/**
 * Sends the Open message to the given store; the call suspends until it returns.
 */
suspend fun openDocument(store: l0_2) {
    store.open()
}
