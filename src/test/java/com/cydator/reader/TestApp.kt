package com.cydator.reader

import keystore.AndroidKeyStoreProvider

/** The app as tests start it: the keystore stand-in is registered before CydaTorApp starts. */
class TestApp : CydaTorApp() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        super.onCreate()
    }
}
