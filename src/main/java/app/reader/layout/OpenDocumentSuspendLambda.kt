package app.reader.layout

import I.l0_2
import I.m0_2
import I.a

/**
 * Sends the Open message to the given store; the call suspends until it returns.
 */
suspend fun openDocument(store: l0_2) {
    l0_2.a(store, m0_2.Open)
}
