package app.sync

/**
 * The Settings screen's state: [Loading] until the settings, the sync info and the session status
 * have each arrived, then the screen's data ([SyncState], built by SyncUiState.Content).
 */
interface SyncUiState {
    companion object {
        @JvmField
        val Loading: SyncUiState = LoadingState.INSTANCE
    }
}
