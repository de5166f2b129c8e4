package app.activation2

/*
 * The names under which the merged holders (VpnMonitor, WorkScheduler) build their DAO roles,
 * joined to the data layer's classes that do the same work: the statement of a DAO
 * (ByteBufferPool, a SharedSQLiteStatement by kind), Room's upsert adapter (TunnelInfo) with its
 * insertion (EntityAdapter) and update (UpdateAdapter) halves. The kinds are the same numbers.
 * PeriodicJobScheduler is the work scheduler of one periodic worker (WorkScheduler).
 */
typealias InsertAdapter = ByteBufferPool
typealias UpsertAdapter = TunnelInfo
typealias UpsertInsertAdapter = EntityAdapter
typealias UpsertUpdateAdapter = UpdateAdapter
typealias PeriodicJobScheduler = WorkScheduler
