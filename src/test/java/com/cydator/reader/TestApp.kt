package com.cydator.reader

import backend.Backend
import keystore.AndroidKeyStoreProvider

/**
 * The Application of the Robolectric tests and the start: the stand-in keystore is registered
 * before CydaTorApp builds its master key (Robolectric has no AndroidKeyStore), and the app is
 * pointed at the backend stand-in.
 */
class TestApp : CydaTorApp() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        super.onCreate()
    }

    companion object {
        /** The backend stand-in the app talks to, started with the first app of the run. */
        val backend: Backend by lazy { Backend().start() }
    }
}
