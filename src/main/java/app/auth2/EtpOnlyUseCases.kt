package app.auth2

import app.activation2.ConfigProvider
import app.flags.EtpFlagStore

/**
 * Marks the device ETP-only once it is activated with an ETP activation code (invoke,
 * SetupEtpOnlyUseCase.kt): the code that [dataStore] keeps goes into the mark of [repository].
 */
class SetupEtpOnlyUseCase(
    @JvmField val dataStore: ConfigProvider,
    @JvmField val repository: EtpFlagStore,
)

/**
 * The ETP status check of a code handed in (invoke, EtpStatusCheckCoroutine.kt): on an ETP-only
 * device it must be the code the device was activated with ([configProvider]'s mark).
 */
class EtpStatusCheckCoroutine(@JvmField val configProvider: ConfigProvider)
