package app.sync

/** The outcome of a sync that the Settings screen reports in a snackbar (by ordinal). */
enum class SyncStatus {
    SyncTakingTime,
    SyncCompleted,
    SyncFailed,
}
