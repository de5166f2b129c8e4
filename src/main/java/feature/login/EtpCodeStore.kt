package feature.login

import app.policy.SettingsStore
import app.ztc.model.EtpActivationCode
import kotlinx.serialization.KSerializer

/**
 * Where the login keeps the activation code it registered with: the encrypted settings
 * (SettingsStore) under "etp_activation_code", the key the login-data seeding reads it back from.
 * The login reads it ([getSettings]) to refuse a second code and stores it ([saveEtpCode]) once the
 * registration went through.
 */
class EtpCodeStore(@JvmField val store: SettingsStore) : EtpCodeSettings, TokenStorage {
    @Suppress("UNCHECKED_CAST")
    private val serializer = EtpActivationCode.Companion.serializer() as KSerializer<EtpActivationCode>

    override suspend fun getSettings(): StoredEtpCode =
        StoredEtpCode(store.get(serializer, KEY)?.entitlement ?: "")

    override suspend fun saveEtpCode(code: String) {
        store.putObject(KEY, EtpActivationCode(code), serializer)
    }

    companion object {
        const val KEY = "etp_activation_code"
    }
}
