package app.activation2

/**
 * SessionCleanupUseCase's notificationStore (ProviderFactory's AppComponent.connectionDao(c), case
 * 61): the in-memory DAO that the component calls connectionDao (reading). No file calls a member of
 * it, so it keeps what it is built from.
 */
class NotificationStore(@JvmField val dao: DatabaseHolder)
