package app.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The app's encrypted key-value store ("cydator_secure"): session tokens, the signed-in phone,
 * the pending order and this install's id. [preferences] is set by the app once the encrypted
 * preferences are built.
 */
class PreferenceStore {
    lateinit var app: Context

    /** The encrypted preferences; Java reads the field directly. */
    lateinit var preferences: SharedPreferences

    /**
     * This install's id: a random UUID made on first use and kept until the app's data is
     * cleared (signing out keeps it).
     */
    val installId: String
        get() = synchronized(this) {
            // The lock stops two first callers from making two different ids. commit() writes
            // synchronously, so the id is stored before it is returned.
            preferences.getString(KEY_INSTALL_ID, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_INSTALL_ID, it).commit()
            }
        }

    /** The phone number last used to sign in or buy, or null. */
    var phone: String?
        get() = preferences.getString(KEY_PHONE, null)
        set(value) {
            // Null removes the key rather than storing a null value, so the getter falls back to
            // its null default. apply() writes in the background.
            preferences.edit().apply { if (value == null) remove(KEY_PHONE) else putString(KEY_PHONE, value) }.apply()
        }

    /** The code of an order that is waiting for payment approval, or null. */
    val pendingOrder: String?
        get() = preferences.getString(KEY_PENDING_ORDER, null)

    /** Stores [code] as the pending order; null forgets it. */
    fun setPendingOrder(code: String?) {
        preferences.edit().apply {
            if (code == null) remove(KEY_PENDING_ORDER) else putString(KEY_PENDING_ORDER, code)
        }.apply()
    }

    companion object {
        const val KEY_INSTALL_ID = "install_id"
        const val KEY_PHONE = "phone"
        const val KEY_PENDING_ORDER = "pending_order"
    }
}
