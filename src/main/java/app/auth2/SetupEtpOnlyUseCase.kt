/*
 * Reads the first cached ETP activation code from the config provider's entitlement flow. When one
 * exists, it turns on ETP-only mode in the flag store with that code.
 */
package app.auth2

import app.activation2.ConfigProvider
import app.auth2.SetupEtpOnlyUseCase
import app.ztc.model.EtpActivationCode
import app.flags.EtpFlagStore
import app.util2.infoEtp
import kotlinx.coroutines.flow.first
import y7.d_2

public suspend operator fun SetupEtpOnlyUseCase.invoke() {
    d_2.a.infoEtp("SetupEtpOnlyUseCase")
    val config: ConfigProvider = this.dataStore
    val cachedEntitlementSuspend = config.entitlementFlow.first()
    val etpEntitlement: EtpActivationCode? = cachedEntitlementSuspend
    // Without an entitlement, only a log line is written and the flag store is not touched.
    if (etpEntitlement == null) {
        d_2.a.infoEtp("ETP Only mode but the Entitlement is empty!")
        return
    }
    val flagStore: EtpFlagStore = this.repository
    flagStore.setEtpOnly(true, etpEntitlement.activationCode)
}
