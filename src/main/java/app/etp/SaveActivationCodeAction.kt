/*
 * Saves an ETP activation code as ETP-only through the device activator, then asks the activator's
 * sync scheduler for a sync, so the save always comes before the sync request.
 */
package app.etp

import app.activation2.DeviceActivator
import app.util2.infoEtp
import app.ztc.model.EtpActivationCode

class SaveActivationCodeAction(
    private val activationCode: String,
    private val activationRepository: DeviceActivator,
) {
    suspend operator fun invoke() {
        "save(activationCode: $activationCode)".infoEtp()
        val etpActivationCode = EtpActivationCode(activationCode)
        activationRepository.save(etpActivationCode, isEtpOnly = true)
        activationRepository.syncScheduler.requestSync()
    }
}
