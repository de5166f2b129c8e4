/*
 * Stops the sync service before running clearData's cleanup step.
 */
package app.sync

import app.auth2.cleanUp

internal suspend fun SyncViewModel.ClearDataFlow() {
    syncService.stop()
    clearData.cleanUp()
}
