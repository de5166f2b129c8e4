/*
 * Runs the ConfigProvider's statementPool statement with methodName bound to parameter 1 and group
 * to parameter 2, inside a transaction on the provider's database, and returns Unit.INSTANCE.
 */
package app.activation2;

import kotlin.Unit;

import persistence.Database;

import sql.SqlStatement;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * A [Callable] running a database statement.
 */
public final class StatementTask implements Callable<Object> {

    public final ConfigProvider target;
    public final String methodName;
    public final String group;

    public StatementTask(ConfigProvider target, String methodName, String group) {
        this.target = target;
        this.methodName = methodName;
        this.group = group;
    }

    @Override
    public final Object call() {
        ConfigProvider dao = target;
        Database database = (EaaDatabase_Impl)dao.database;
        ByteBufferPool pool = (ByteBufferPool)dao.statementPool;
        SqlStatement statement = pool.acquire();

        // Both parameters are bound before the transaction opens; release in the outer finally
        // returns the statement to the pool on any failure after this.
        statement.bind(1, methodName);
        statement.bind(2, group);
        try {
            database.beginTransaction();
            try {
                statement.execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            pool.release(statement);
        }

        return Unit.INSTANCE;
    }
}
