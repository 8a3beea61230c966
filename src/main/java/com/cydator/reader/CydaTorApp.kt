/*
 * Builds the app's shared services once when the process starts. It makes sure an AES-256 GCM
 * master key exists in the Android keystore and registers Tink primitives. It then loads two
 * keysets bound to that key: AES-SIV for preference names and AES-GCM for preference values. These
 * wrap the "cydator_secure" preferences in a SharedPrefs held by one PreferenceStore, which
 * SessionContext and ContentRepository share with one ApiClient. The order matters: the keystore
 * key must exist before the keysets are built against its URI, and Tink must be registered before
 * getPrimitive.
 */
package com.cydator.reader

import android.app.Application
import android.content.Context
import android.util.Log
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.api.ApiClient
import app.auth.SessionContext
import app.content.ContentRepository
import app.storage.PreferenceStore
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.Aead
import keys.TinkConfig
import keyset.EncryptedPrefsBuilder
import com.google.crypto.tink.daead.AesSivKeyManager
import app.security.CydatorUtils
import app.payment.AppPreferences
import primitives.PrimitiveConfig
import primitives.RegistryConfig
import com.google.crypto.tink.aead.AeadConfig
import registry.KeyTypeEntry
import registry.PrimitiveRegistration
import secure.KeyLocks
import secure.SharedPrefs
import tasks.TaskRunner
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator

/**
 * Other code reaches these services by casting the application context to this class, as
 * MainActivity and PaymentWatchWorker do; the lateinit fields throw if read before onCreate has
 * assigned them.
 */
open class CydaTorApp : Application() {
    lateinit var session: SessionContext;
    lateinit var content: ContentRepository;
    lateinit var prefs: AppPreferences;
    lateinit var store: PreferenceStore;
    lateinit var taskRunner: TaskRunner;
    companion object {
        @JvmField val DEFAULT_FLAG = 0
    };
    override fun onCreate() {
        super.onCreate();
        val api = ApiClient();
        // The store gets its app reference now, but its encrypted preferences only further down,
        // once both keysets are loaded.
        val preferenceStore = PreferenceStore();
        preferenceStore.app = this;
        // master key in the Android keystore: AES-256, GCM, no padding
        val spec = KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256).build();
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check");
        }
        KeyLocks.lock;
        // Each check reads a property back from the built spec and throws IllegalArgumentException
        // on a mismatch; for example, a spec built with setKeySize(128) would stop here with "want
        // 256 bits got 128 bits".
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits");
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.blockModes));
        }
        // PURPOSE_ENCRYPT is 1 and PURPOSE_DECRYPT is 2, so the combined flags give 3.
        if (spec.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes);
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings));
        }
        // This rejects only keys that need user authentication with a validity under one second;
        // the spec above never asks for authentication, so it passes.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
        }
        // generate the key only if the keystore does not hold it yet
        synchronized(KeyLocks.lock) {
            val keystoreAlias = spec.keystoreAlias;
            val keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before containsAlias can be
            // called.
            keyStore.load(null);
            // On later launches the alias is already present, so the key made on the first run is
            // kept and data encrypted under it stays readable.
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    keyGenerator.init(spec);
                    keyGenerator.generateKey();
                } catch (e: ProviderException) {
                    // ProviderException is unchecked; it is rethrown as GeneralSecurityException,
                    // which leaves onCreate and stops the app from starting.
                    throw GeneralSecurityException(e.message, e);
                }
            }
        };
        val keystoreAlias = spec.keystoreAlias;
        RegistryConfig.flag;
        TinkConfig.registerConfig(PrimitiveConfig.config);
        // The deterministic key manager is registered only when Tink is not limited to FIPS-only
        // primitives.
        if (!TinkFipsUtil.useOnlyFips()) {
            TinkConfig.registerKeyManager(
                PrimitiveRegistration(
                    AesSivKeyManager::class.java,
                    arrayOf(KeyTypeEntry(DeterministicAead::class.java, 9)),
                    8
                ), true
            );
        }
        // This registers the AEAD key managers, so the AES256_GCM value keyset can produce an Aead
        // below.
        AeadConfig.register();
        val context = applicationContext;
        // keyset for encrypting preference keys
        val keyBuilder = EncryptedPrefsBuilder();
        keyBuilder.template = KeyTemplates.get("AES256_SIV");
        if (context == null) {
            throw IllegalArgumentException("need an Android context");
        }
        keyBuilder.context = context;
        // Both builders use the same preference file but different keyset names, so the two
        // keysets are stored side by side.
        keyBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__";
        keyBuilder.prefFileName = "cydator_secure";
        // Both keysets are bound to the same keystore alias through this URI form.
        val keyUri = "android-keystore://" + keystoreAlias;
        if (!keyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://");
        }
        keyBuilder.masterKeyUri = keyUri;
        val keyFile = keyBuilder.build();
        val keyHandle = synchronized(keyFile) {
            keyFile.keysetHandle
        };
        // keyset for encrypting preference values
        val valueBuilder = EncryptedPrefsBuilder();
        valueBuilder.template = KeyTemplates.get("AES256_GCM");
        valueBuilder.context = context;
        valueBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__";
        valueBuilder.prefFileName = "cydator_secure";
        val valueUri = "android-keystore://" + keystoreAlias;
        if (!valueUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://");
        }
        valueBuilder.masterKeyUri = valueUri;
        val valueFile = valueBuilder.build();
        val valueHandle = synchronized(valueFile) {
            valueFile.keysetHandle
        };
        // Deterministic encryption turns the same preference name into the same ciphertext each
        // time, so an encrypted name can be looked up again; values use the AEAD from the second
        // keyset.
        val daead = keyHandle.getPrimitive(DeterministicAead::class.java);
        val aead = valueHandle.getPrimitive(Aead::class.java);
        // The file name must match the one both keysets were stored in.
        val sharedPreferences = context.getSharedPreferences("cydator_secure", Context.MODE_PRIVATE);
        preferenceStore.preferences = SharedPrefs(sharedPreferences, aead, daead);
        store = preferenceStore;
        val utils = CydatorUtils(9);
        session = SessionContext(api, preferenceStore, utils);
        // Content gets its own CydatorUtils built from the shared utils.
        content = ContentRepository(this, api, session, CydatorUtils(utils));
        prefs = AppPreferences(this);
        taskRunner = TaskRunner(22);
    };

    /** Called when the book could not be opened; the reader shows its own message for it. */
    fun onLoadFailed() {
        Log.w("CydaTorApp", "the book could not be opened")
    }
}
