package app.flags

import app.policy.SettingsStore
import app.ztc.model.EtpActivationCode
import feature.login.EtpCodeStore
import kotlinx.serialization.KSerializer

/**
 * The ETP-only mark of a device activated with an ETP activation code alone (no IdP): kept in the
 * encrypted settings ([store], under "etp_only") with the activation code it was set for (the
 * login's key, "etp_activation_code").
 */
class EtpFlagStore(@JvmField val store: SettingsStore) {
    @Suppress("UNCHECKED_CAST")
    private val codeSerializer = EtpActivationCode.Companion.serializer() as KSerializer<EtpActivationCode>

    fun setEtpOnly(etpOnly: Boolean, activationCode: String) {
        store.preferences.edit().putBoolean(KEY, etpOnly).commit()
        store.putObject(EtpCodeStore.KEY, EtpActivationCode(activationCode), codeSerializer)
    }

    /** Ends ETP-only mode (the device signed in with its IdP). */
    fun clearEtpOnly() {
        store.remove(KEY)
    }

    fun isEtpOnly(): Boolean = store.preferences.getBoolean(KEY, false)

    /** Whether [activationCode] is the code the device was activated with. */
    fun verifyActivationCode(activationCode: String?): Boolean =
        activationCode != null && store.get(codeSerializer, EtpCodeStore.KEY)?.entitlement == activationCode

    companion object {
        const val KEY = "etp_only"
    }
}
