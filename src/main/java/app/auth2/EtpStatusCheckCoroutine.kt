package app.auth2

import app.activation2.ConfigProvider
import app.auth2.EtpStatusCheckCoroutine

public suspend operator fun EtpStatusCheckCoroutine.invoke(
    activationCode: String?,
): Boolean {
    val config: ConfigProvider = this.configProvider
    // outside ETP-only mode there is nothing to check
    if (config.isEtpOnly()) {
        // Only in ETP-only mode can this return false.
        return config.verifyActivationCode(activationCode)
    }
    return true
}
