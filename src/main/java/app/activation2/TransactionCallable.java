/*
 * Runs one of two fixed statements against the database as a Callable, chosen by taskId: 0 binds a
 * literal to the statement from the bypass pool, and any other value runs the statement from the
 * other pool with nothing bound. Both paths nest try/finally so cleanup on the database and the
 * pool runs even when execution throws.
 */
package app.activation2;

import P5.A_2;

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {
    public final int taskId;
    public final DatabaseDao owner;

    /**
     * The owner supplies the database and both pools, which call reads again on each run.
     */
    public TransactionCallable(DatabaseDao requestTask, int taskId) {
        this.taskId = taskId;
        this.owner = requestTask;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.taskId) {
            case 0:
                persistence.Database __db = (EaaInMemoryDatabase_Impl) this.owner.database;
                F4.f_2 byteBufferPool = (ByteBufferPool) this.owner.bypassPool;
                sql.SqlStatement __stmt = byteBufferPool.a();
                // Binds the literal to parameter 1 before execution; the default branch binds
                // nothing.
                __stmt.g(1, "BYPASS_ALLOWED");
                // The inner finally makes __db.k() run even if the statement or __db.q() throws;
                // the outer finally gives the statement back to its pool in every case.
                try {
                    __db.c();
                    try {
                        __stmt.c();
                        __db.q();
                    } finally {
                        __db.k();
                    }
                } finally {
                    byteBufferPool.k(__stmt);
                }
                return A_2.a;
            // Every taskId other than 0 lands here.
            default:
                persistence.Database __db2 = (EaaInMemoryDatabase_Impl) this.owner.database;
                F4.f_2 byteBufferPool2 = (ByteBufferPool) this.owner.pool;
                sql.SqlStatement __stmt2 = byteBufferPool2.a();
                try {
                    __db2.c();
                    try {
                        __stmt2.c();
                        __db2.q();
                    } finally {
                        __db2.k();
                    }
                } finally {
                    byteBufferPool2.k(__stmt2);
                }
                return A_2.a;
        }
    }
}
