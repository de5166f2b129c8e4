package app.auth

import app.cas.model.AuthenticationKey
import app.policy.SettingsStore
import kotlinx.serialization.KSerializer

/*
 * The stored CAS key ("cas_auth_key") as the key calls (GetShortLivedTokenSuspend,
 * RotateKeySuspend) read and write it in the encrypted settings. The decompiled calls pass the
 * settings' cache slot where the key's serializer went; the value is encoded with the key's own
 * serializer, as the other readers of "cas_auth_key" do.
 */

@Suppress("UNCHECKED_CAST")
private val casKeySerializer: KSerializer<Any?>
    get() = AuthenticationKey.Companion.serializer() as KSerializer<Any?>

/** The CAS key kept under [key], or null. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun <T> SettingsStore.readEncrypted(source: Any?, key: String): T? = readEncrypted(casKeySerializer, key) as T?

/** Keeps [value] (a CAS key) under [key]. */
@Suppress("UNUSED_PARAMETER")
internal fun SettingsStore.putEncrypted(key: String, value: AuthenticationKey, source: Any?): Boolean = putEncrypted(key, value, casKeySerializer)
