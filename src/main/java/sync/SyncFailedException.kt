package sync

/**
 * A failed ETP config sync as the sync use case catches it: the 401 refusal that the config and
 * policy fetches throw (it then rotates the device key).
 */
typealias SyncFailedException = app.error.UnauthorizedException
