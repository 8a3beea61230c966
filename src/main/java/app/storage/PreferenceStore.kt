package app.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The app's encrypted key-value store ("cydator_secure"): session tokens, the signed-in phone,
 * the pending order and this install's id. [prefs] is set by the app once the encrypted
 * preferences are built.
 */
class PreferenceStore {
    lateinit var app: Context

    /** The encrypted preferences; Java reads the field directly. */
    lateinit var prefs: SharedPreferences

    /** [prefs] under the name the app's start writes. */
    var securePrefs: SharedPreferences
        get() = prefs
        set(value) {
            prefs = value
        }

    /** [prefs] under the name the session manager reads. */
    val preferences: SharedPreferences
        get() = prefs

    /**
     * This install's id: a random UUID made on first use and kept until the app's data is
     * cleared (signing out keeps it).
     */
    val installId: String
        get() = synchronized(this) {
            prefs.getString(KEY_INSTALL_ID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_INSTALL_ID, it).commit()
            }
        }

    /** [installId] under the name the sign-in body uses. */
    fun appKey(): String = installId

    /** [installId] under the name the session manager uses. */
    fun deviceId(): String = installId

    /** The phone number last used to sign in or buy, or null. */
    var phone: String?
        get() = prefs.getString(KEY_PHONE, null)
        set(value) {
            prefs.edit().apply { if (value == null) remove(KEY_PHONE) else putString(KEY_PHONE, value) }.apply()
        }

    /** The code of an order that is waiting for payment approval, or null. */
    val pendingOrder: String?
        get() = prefs.getString(KEY_PENDING_ORDER, null)

    /** Stores [code] as the pending order; null forgets it. */
    fun setPendingOrder(code: String?) {
        prefs.edit().apply {
            if (code == null) remove(KEY_PENDING_ORDER) else putString(KEY_PENDING_ORDER, code)
        }.apply()
    }

    companion object {
        const val KEY_INSTALL_ID = "install_id"
        const val KEY_PHONE = "phone"
        const val KEY_PENDING_ORDER = "pending_order"
    }
}
