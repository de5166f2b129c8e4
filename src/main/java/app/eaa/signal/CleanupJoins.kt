package app.eaa.signal

import app.activation2.TransactionCallable

/*
 * The names the clear-data and session steps of this package (DatabaseCleaner, AuthResetter,
 * SessionTokenUpdater, InMemoryTableClearer) use for the build's classes.
 */

/** The remote-access policy store, whose tunnel_endpoints DAO DatabaseCleaner empties. */
typealias EtpConfigSyncTask = PolicyStore

val PolicyStore.databaseHandle: app.activation2.TunnelStore get() = dao

/** The IdP session store. */
typealias DataStore = app.store.DataStore

typealias AuthSession = app.model.auth.AuthSession

typealias DateTimeProvider = app.time.DateTimeProvider

/** The in-memory DAO a TransactionCallable runs its statement on. */
val TransactionCallable.source: app.activation2.DatabaseDao get() = owner
