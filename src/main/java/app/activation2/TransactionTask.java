/*
 * Executes, for the DAO picked by kind, one statement taken from that DAO's pool, inside a
 * transaction on the DAO's database, and returns Unit.INSTANCE. Kinds 0 to 7 each name a DAO type
 * and the pool field it reads; any other kind treats target as a DatabaseHolder. The statement is
 * acquired before the transaction begins and released after it ends, in an outer finally, so it
 * returns to the pool whether beginTransaction, execute or the success mark fails.
 */
package app.activation2;

import kotlin.Unit;

import persistence.Database;

import sql.SqlStatement;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * A [Callable] running a shared statement inside a database transaction.
 */
public final class TransactionTask implements Callable<Object> {

    /**
     * Chooses DAO type and pool field: 0 AuthStateDao.deleteStatement, 1
     * ConfigProvider.bufferPool, 2 EtpDnsDao.statement, 3 EtpConfigDao.deleteStatement, 4
     * DotDao.repository, 5 EtpIssueDao.clearStatement, 6 DatabaseRepository.config, 7
     * TunnelStore.config; any other value uses DatabaseHolder.pool.
     */
    public final int kind;
    /**
     * Must be an instance of the type that kind names; call() casts it without checking, so a
     * mismatch throws ClassCastException before any statement is acquired.
     */
    public final Object target;

    public TransactionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        // No case binds arguments, so each pooled statement runs with whatever the DAO prepared in
        // it.
        switch (kind) {
            case 0: {
                AuthStateDao dao = (AuthStateDao)target;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.deleteStatement;
                // Acquired before the outer try: if acquire itself throws, there is nothing to
                // release and no transaction has begun.
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        // Returning here still runs endTransaction and then the pool release, in
                        // that order, because the inner finally completes before the outer one.
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    // Release in the outer finally hands the statement back even when
                    // beginTransaction, execute or setTransactionSuccessful throws.
                    pool.release(statement);
                }
            }
            case 1: {
                // ConfigProvider's pool here is bufferPool; StatementTask uses its statementPool
                // instead and binds two arguments to it.
                ConfigProvider dao = (ConfigProvider)target;
                Database database = (EaaDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.bufferPool;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 2: {
                EtpDnsDao dao = (EtpDnsDao)target;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.statement;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 3: {
                EtpConfigDao dao = (EtpConfigDao)target;
                Database database = (EaaDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.deleteStatement;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 4: {
                DotDao dao = (DotDao)target;
                // DotDao keeps its database in delegate and its pool in repository, unlike the
                // database and statement fields of the other DAOs.
                Database database = (EaaDatabase_Impl)dao.delegate;
                ByteBufferPool pool = (ByteBufferPool)dao.repository;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 5: {
                EtpIssueDao dao = (EtpIssueDao)target;
                // EtpIssueDao has two pools: clearStatement, run here without arguments, and
                // deleteStatement, which QueryTask kind 11 binds to an error code.
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.clearStatement;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 6: {
                DatabaseRepository dao = (DatabaseRepository)target;
                // DatabaseRepository reads its database from source.
                Database database = (EaaDatabase_Impl)dao.source;
                ByteBufferPool pool = (ByteBufferPool)dao.config;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            case 7: {
                TunnelStore dao = (TunnelStore)target;
                Database database = (EaaDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.config;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
            // Catches every kind outside 0 to 7 and treats target as a DatabaseHolder.
            default: {
                DatabaseHolder dao = (DatabaseHolder)target;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                ByteBufferPool pool = (ByteBufferPool)dao.pool;
                SqlStatement statement = pool.acquire();

                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    pool.release(statement);
                }
            }
        }
    }
}
