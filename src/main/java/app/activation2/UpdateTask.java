/*
 * Binds a hostname's new original address and error flag to a statement taken from the DAO's pool,
 * runs it as an update inside a transaction on the DAO's database, and always hands the statement
 * back to the pool.
 */
package app.activation2;

import kotlin.Unit;

import persistence.Database;

import sql.SqlStatement;

import java.util.concurrent.Callable;

/**
 * Updates the {@code synthetic_ip_addresses_swg} entry of a hostname with a new original address
 * and error flag, through the DAO's shared update statement, in a transaction.
 */
public final class UpdateTask implements Callable<Object> {
    public final SyntheticIpSwgDao dao;
    public final String originalIp;
    public final boolean error;
    public final String hostname;

    public UpdateTask(SyntheticIpSwgDao dao, String originalIp, boolean error, String hostname) {
        this.dao = dao;
        this.originalIp = originalIp;
        this.error = error;
        this.hostname = hostname;
    }

    @Override
    public Object call() {
        Database database = dao.backing;
        ByteBufferPool pool = (ByteBufferPool) dao.delegate;
        SqlStatement statement = pool.acquire();
        statement.bind(1, originalIp);
        // The flag is bound as an integer: true as 1, false as 0.
        statement.bindLong(2, error ? 1L : 0L);
        statement.bind(3, hostname);
        try {
            database.beginTransaction();
            try {
                // The transaction is marked successful only after the update returns, so an update
                // that throws leaves it unmarked when endTransaction closes it.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to the pool even when beginning
            // or ending the transaction throws.
            pool.release(statement);
        }
        return Unit.INSTANCE;
    }
}
