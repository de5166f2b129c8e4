package app.store

import app.model.auth.AuthSession
import app.policy.SettingsStore
import app.ztc.model.EtpActivationCode
import kotlinx.serialization.KSerializer

/**
 * The encrypted settings as the login-data seeding reads the kept sign-in data back
 * (SeedLoginDataCoroutine): the session under "auth" and the ETP activation code under
 * "etp_activation_code", each with its serializer.
 */
class SettingsCache(@JvmField val store: SettingsStore) {
    val authSerializer: KSerializer<AuthSession> get() = AuthSession.serializer()

    @Suppress("UNCHECKED_CAST")
    val activationCodeSerializer: KSerializer<EtpActivationCode>
        get() = EtpActivationCode.Companion.serializer() as KSerializer<EtpActivationCode>

    /** The value kept under [key], null when none is. */
    fun <T> read(serializer: KSerializer<T>, key: String): T? = store.get(serializer, key)
}
