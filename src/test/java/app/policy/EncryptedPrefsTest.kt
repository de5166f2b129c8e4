/*
 * Writes an activation profile and a customer through one SettingsStore instance, then reads them
 * back through others built by store(). It also inspects the raw file and removes the profile.
 * Every store() call makes a fresh SettingsStore and EncryptedSharedPreferences over
 * encrypted_prefs, so each read decrypts what an earlier instance wrote with the same master key.
 */
package app.policy

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.ucs.StoredActivationProfile
import java.security.KeyPairGenerator
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The `encrypted_prefs` preferences are made as the app makes them (master key in the Android
 * Keystore, Tink keysets in the same file, AES-SIV names, AES-GCM values) by the real
 * EncryptedSharedPreferences on the keystore stand-in; SettingsStore keeps the activation profile
 * (certificate and RSA private key) in them and a second instance reads it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedPrefsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun keystore() = AndroidKeyStoreStandIn.install()

    private fun store() = SettingsStore().apply {
        prefs = EncryptedSharedPreferences.create(
            "encrypted_prefs",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        // The Json companion, Json.Default, serializes the stored values.
        encryptor = Json
        profileKeyType = StoredActivationProfile.serializer()
    }

    @Test
    fun theActivationProfileIsStoredEncryptedAndReadBack() {
        // A fresh 2048-bit RSA pair on each run; only the private key is stored.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val expiry = Instant.fromEpochMilliseconds(1_800_000_000_000)
        // The private key's encoded bytes as Base64; trim drops the trailing newline that
        // Base64.DEFAULT appends.
        val pem = Base64.encodeToString(keys.private.encoded, Base64.DEFAULT).trim()
        // Nothing is stored yet, so the profile reads as null.
        assertNull(store().activationProfile)
        assertTrue(store().putEncrypted("ucs_activation_profile", StoredActivationProfile("CERT", pem, expiry), StoredActivationProfile.serializer()))
        store().setCustomer("customer-1")

        val profile = store().activationProfile
        assertEquals("CERT", profile.certificate)
        assertEquals(expiry, profile.expiry)
        // The private key comes back as a key object whose encoded bytes equal the generated ones,
        // so the store turned the Base64 text back into a key.
        assertArrayEquals(keys.private.encoded, profile.privateKey.encoded)
        assertEquals("customer-1", store().getStoredString("customer"))

        // Read through plain SharedPreferences, the same file shows neither the key names nor the
        // plaintext values, since names are AES-SIV encrypted and values AES-GCM encrypted.
        val raw = context.getSharedPreferences("encrypted_prefs", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("customer") || raw.containsKey("ucs_activation_profile"))
        assertFalse(raw.values.any { it.toString().contains("CERT") || it == "customer-1" })

        // removeKey reports true, and afterwards the profile reads as null again.
        assertTrue(store().removeKey("ucs_activation_profile"))
        assertNull(store().activationProfile)
    }
}
