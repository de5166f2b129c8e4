package app.vpn3

import app.activation2.DatabaseRepository
import app.etp.LockdownSaveCoroutine

/**
 * The service's lockdown repository (databaseRepository, over the `global_variables` DAO) stores
 * whether bypass is allowed: LockdownSaveCoroutine.
 */
suspend fun DatabaseRepository.setLockdownMode(activated: Boolean) = LockdownSaveCoroutine(activated, this)()
