/*
 * Carries out one database operation per instance, chosen by kind. target is the DAO or holder
 * whose database and adapter or pool fields are used, and query is the input each case casts to.
 * Write cases open a transaction, then insert, update on a constraint failure (kind 22) or delete
 * through those fields. They mark success only after the operation returns, end the transaction in
 * a finally, and return Unit.INSTANCE, except kind 2, which returns the new row id. Read cases
 * pass the SqlQuery to Checks.query, map either the first row or every row of the cursor to
 * entities, and close the cursor in a finally; that SqlQuery is released by finalize(), not by
 * call().
 */
package app.activation2;

import text.Strings;

import time.ExpiryFactory;

import kotlin.Unit;

import persistence.Database;

import persistence.EntityInsertion;

import persistence.SqlQuery;

import sql.SqlStatement;

import app.etp2.DnsErrorCode;

import app.ztc.model.DnsProtocol;

import util.Checks;

import data.JsonSerializer;

import flow.FlowHelper;

import entity.AuthStateEntity;

import entity.DnsProtocolEntity;

import app.entity.DnsTokenEntity;

import app.entity.DotIpRecordEntity;

import entity.EntitlementEntity;

import app.etp.EtpConfigEntity;

import app.eaa.entity.DiagnosticLogEntry;

import app.entity.EtpPolicyEntity;

import entity.GlobalVariableEntity;

import entity.SyntheticIpEntity;



import app.tunnel2.TunnelToken;

import entity.TunnelRow;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the DAO query or write selected by {@code kind}; the query variants release their
 * {@link SqlQuery} when finalized.
 */
public final class QueryTask implements Callable<Object>, clients.ActivationClient {

    /**
     * Picks the branch of call() and whether finalize() releases query; 0 to 26 have their own
     * case, and any other value goes to the default tunnel_tokens delete.
     */
    public final int kind;
    /**
     * The DAO or holder that the branch for kind casts to its own expected type, such as
     * AuthStateDao for kinds 0 and 1 or TunnelStore for kinds 22 to 24.
     */
    public final Object target;
    /**
     * The branch input: an entity to write, a list of entities or keys, a DnsErrorCode for kind
     * 11, or, for the read kinds, a SqlQuery that finalize() later releases.
     */
    public final Object query;

    /**
     * kind, target and query must agree: call() casts both objects without checking, so a
     * mismatched pairing surfaces as a ClassCastException at the first cast.
     */
    public QueryTask(int kind, Object target, Object query) {
        this.kind = kind;
        this.target = target;
        this.query = query;
    }

    /*
     * Built from a settings repository and the diagnostic_logs DAO, it is the application log
     * repository (AppLogWriter, DatabaseClearer): the settings whose minimum logging level filters
     * the entries, the DAO they are written to and the dispatcher the writes run on. That role is
     * not a task: call() is not run on it.
     */
    public Object settingsRepository;
    public Object logDao;
    public kotlinx.coroutines.CoroutineDispatcher dispatcher;

    /**
     * Delegates to the task constructor with kind -1, the log DAO as target and no query, so
     * finalize() on this object takes the default path; the three repository fields are then set
     * from the arguments.
     */
    public QueryTask(Object settingsRepository, ConfigProvider logDao, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        this(-1, logDao, null);
        this.settingsRepository = settingsRepository;
        this.logDao = logDao;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns the dispatcher passed to the repository constructor; it is null on objects built
     * with the three-argument task constructor.
     */
    public kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
        return dispatcher;
    }

    @Override
    public final Object call() {
        // Each case casts target and query before touching the database, so a wrong pairing fails
        // before any transaction or cursor is opened.
        switch (kind) {
            // Single-entity write: setTransactionSuccessful runs only after insert returns, and
            // endTransaction runs in the finally either way. Kinds 3, 5, 7, 9, 12, 14 and 16
            // follow the same shape with other DAOs and adapter fields, and kinds 21 and 25 do it
            // through an EntityAdapter.
            case 0: {
                AuthStateDao dao = (AuthStateDao)target;
                AuthStateEntity update = (AuthStateEntity)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.upsertAdapter;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Single-row read: only the first row is mapped, and an empty result returns null.
            // Kinds 4, 6, 8, 10, 15 and 17 read the same way.
            case 1: {
                AuthStateDao dao = (AuthStateDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    // Column indexes are looked up by name once, before the cursor moves, rather
                    // than per row.
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "token");
                    int columnIndexOrThrow4 = JsonSerializer.getColumnIndex(cursor, "expired");
                    int columnIndexOrThrow5 = JsonSerializer.getColumnIndex(cursor, "checked_at");
                    AuthStateEntity authStateEntity = null;

                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        // expired is stored as an integer: any nonzero value maps to true, so 1 or
                        // 2 give true and 0 gives false.
                        int int3 = cursor.getInt(columnIndexOrThrow4);
                        boolean bl = false;
                        if (int3 != 0) {
                            bl = true;
                        }

                        // checked_at is read as a raw long and converted by
                        // ExpiryFactory.fromMillis before the entity is built.
                        long long6 = cursor.getLong(columnIndexOrThrow5);
                        authStateEntity = new AuthStateEntity(id, string, bl, ExpiryFactory.fromMillis(long6));
                    }

                    return authStateEntity;
                } finally {
                    // Closing in the finally frees the cursor even if a getter or the entity
                    // constructor throws.
                    cursor.close();
                }
            }
            // Unlike the other single writes, this case drives the statement itself so it can
            // return the inserted row id: acquire, bind, executeInsert and release, then mark the
            // transaction successful.
            case 2: {
                ConfigProvider dao = (ConfigProvider)target;
                DiagnosticLogEntry update = (DiagnosticLogEntry)query;
                Database database = (EaaDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    EntityAdapter entityInsertAdapter = (EntityAdapter)dao.clientConfig;
                    SqlStatement stmt = entityInsertAdapter.acquire();
                    long rowId;
                    try {
                        entityInsertAdapter.bindEntity(stmt, update);
                        rowId = stmt.executeInsert();
                    } finally {
                        // The statement goes back to the adapter before setTransactionSuccessful,
                        // and also when bindEntity or executeInsert throws.
                        entityInsertAdapter.release(stmt);
                    }

                    database.setTransactionSuccessful();
                    // The primitive row id is boxed to Long because call() returns Object.
                    return (Long)rowId;
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                EtpDnsDao dao = (EtpDnsDao)target;
                DnsProtocolEntity update = (DnsProtocolEntity)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.upsertAdapter;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 4: {
                EtpDnsDao dao = (EtpDnsDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "protocol");
                    DnsProtocolEntity dnsProtocolEntity = null;

                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        DnsProtocol protocol;
                        // Matching is exact and case-sensitive: "DoT" and "DoU" are the only
                        // accepted values, so a stored "dot" or "DOU" throws
                        // IllegalArgumentException, and the finally still closes the cursor.
                        if (string.equals("DoT")) {
                            protocol = DnsProtocol.DoT;
                        } else {
                            if (!string.equals("DoU")) {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
                            }

                            protocol = DnsProtocol.DoU;
                        }

                        dnsProtocolEntity = new DnsProtocolEntity(id, protocol);
                    }

                    return dnsProtocolEntity;
                } finally {
                    cursor.close();
                }
            }
            case 5: {
                EntitlementHolder dao = (EntitlementHolder)target;
                EntitlementEntity update = (EntitlementEntity)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.upsertAdapter;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 6: {
                EntitlementHolder dao = (EntitlementHolder)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "code");
                    EntitlementEntity entitlementEntity = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        entitlementEntity = new EntitlementEntity(id, string);
                    }

                    return entitlementEntity;
                } finally {
                    cursor.close();
                }
            }
            case 7: {
                EtpConfigDao dao = (EtpConfigDao)target;
                EtpConfigEntity update = (EtpConfigEntity)query;
                Database database = (EaaDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.upsertAdapter;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 8: {
                EtpConfigDao dao = (EtpConfigDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "config");
                    EtpConfigEntity etpPolicyEntity = null;

                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        etpPolicyEntity = new EtpConfigEntity(id, string);
                    }

                    return etpPolicyEntity;
                } finally {
                    cursor.close();
                }
            }
            // DotDao keeps its database in delegate and its adapter in insertHelper, not in
            // database and upsertAdapter as the other DAOs do.
            case 9: {
                DotDao dao = (DotDao)target;
                DotIpRecordEntity update = (DotIpRecordEntity)query;
                Database database = (EaaDatabase_Impl)dao.delegate;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.insertHelper;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 10: {
                DotDao dao = (DotDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaDatabase_Impl)dao.delegate;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "ip");
                    DotIpRecordEntity dotIpRecordEntity = null;

                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        dotIpRecordEntity = new DotIpRecordEntity(id, string);
                    }

                    return dotIpRecordEntity;
                } finally {
                    cursor.close();
                }
            }
            // Delete keyed by error code, using the pooled statement held in deleteStatement
            // instead of compiling one.
            case 11: {
                EtpIssueDao dao = (EtpIssueDao)target;
                DnsErrorCode errorCode = (DnsErrorCode)query;
                ByteBufferPool pool = (ByteBufferPool)dao.deleteStatement;
                SqlStatement statement = pool.acquire();
                // Parameter 1 is errorCode converted to text by EtpIssueDao; it is
                // bound before the transaction begins.
                statement.bind(1, EtpIssueDao.statusCodeToString(dao, errorCode));

                try {
                    Database database = (EaaInMemoryDatabase_Impl)dao.database;
                    database.beginTransaction();

                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the statement returns to the pool even
                    // when beginTransaction or execute throws.
                    pool.release(statement);
                }

                return Unit.INSTANCE;
            }
            case 12: {
                EtpIssueDao dao = (EtpIssueDao)target;
                DnsTokenEntity update = (DnsTokenEntity)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.upsertAdapter;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // List read over all rows: moveToNext from the starting position visits every row, and
            // an empty result gives an empty list, not null.
            case 13: {
                EtpIssueDao dao = (EtpIssueDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                Object mapQuery;
                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "reason");
                    // getCount sizes the list up front; a 3-row result allocates capacity 3 and
                    // yields 3 entities.
                    List list = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // id is read as text and becomes the second constructor argument, after
                        // the converted error code.
                        String string = cursor.getString(columnIndexOrThrow);
                        // reason is converted back through EtpIssueDao, the counterpart
                        // of the text bound in case 11.
                        DnsErrorCode errorCode = EtpIssueDao.statusCodeFromString(dao, cursor.getString(columnIndexOrThrow3));
                        list.add(new DnsTokenEntity(errorCode, string));
                    }

                    mapQuery = list;
                } finally {
                    cursor.close();
                }

                return mapQuery;
            }
            // DatabaseRepository holds its database in source and its adapter in tunnelInfo.
            case 14: {
                DatabaseRepository dao = (DatabaseRepository)target;
                EtpPolicyEntity update = (EtpPolicyEntity)query;
                Database database = (EaaDatabase_Impl)dao.source;
                database.beginTransaction();
                try {
                    TunnelInfo entityDeletionOrUpdateAdapter = (TunnelInfo)dao.tunnelInfo;
                    entityDeletionOrUpdateAdapter.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 15: {
                DatabaseRepository dao = (DatabaseRepository)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaDatabase_Impl)dao.source;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "policy");
                    EtpPolicyEntity etpConfigEntity = null;

                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String string = cursor.getString(columnIndexOrThrow3);
                        etpConfigEntity = new EtpPolicyEntity(id, string);
                    }

                    return etpConfigEntity;
                } finally {
                    cursor.close();
                }
            }
            // DatabaseDao keeps its adapter in the field info.
            case 16: {
                DatabaseDao dao = (DatabaseDao)target;
                GlobalVariableEntity update = (GlobalVariableEntity)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo entityHelper = (TunnelInfo)dao.info;
                    entityHelper.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 17: {
                DatabaseDao dao = (DatabaseDao)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "value");
                    GlobalVariableEntity globalVariableEntity = null;

                    if (cursor.moveToFirst()) {
                        // Unlike the other single-row reads, id is read as a String here, and both
                        // columns reach GlobalVariableEntity as text.
                        String string = cursor.getString(columnIndexOrThrow);
                        String string3 = cursor.getString(columnIndexOrThrow3);
                        globalVariableEntity = new GlobalVariableEntity(string, string3);
                    }

                    return globalVariableEntity;
                } finally {
                    cursor.close();
                }
            }
            // Batch insert of every element of query through one statement, acquired once and
            // rebound per element, with all inserts in one transaction.
            case 18: {
                TunnelInfo dao = (TunnelInfo)target;
                List list = (List)query;
                Database database = (EaaDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    EntityAdapter entityInsertionAdapter = (EntityAdapter)dao.entityHelper;
                    SqlStatement stmt = entityInsertionAdapter.acquire();
                    try {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            // bindEntity replaces the previous element's bindings before each
                            // executeInsert, so one statement serves the whole list.
                            entityInsertionAdapter.bindEntity(stmt, obj);
                            stmt.executeInsert();
                        }
                    } finally {
                        entityInsertionAdapter.release(stmt);
                    }

                    // Reached only if every insert returned. If the third of five elements throws,
                    // this line is skipped, the last two are never processed, and the finally
                    // still ends the transaction. An empty list still marks an empty transaction
                    // successful.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // List read of synthetic IP rows into the SyntheticIpEntity imported from the entity
            // package, not the app.eaa.entity class that kind 21 writes.
            case 19: {
                TunnelInfo dao = (TunnelInfo)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                Object mapQuery;
                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "id");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "endpoint");
                    int columnIndexOrThrow4 = JsonSerializer.getColumnIndex(cursor, "hostname");
                    int columnIndexOrThrow5 = JsonSerializer.getColumnIndex(cursor, "ip_address");
                    int columnIndexOrThrow6 = JsonSerializer.getColumnIndex(cursor, "wildcard_type");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        String string3 = cursor.getString(columnIndexOrThrow3);
                        String string4 = cursor.getString(columnIndexOrThrow4);
                        String string5 = cursor.getString(columnIndexOrThrow5);
                        // wildcard_type is an integer flag: nonzero gives true and 0 gives false.
                        int int6 = cursor.getInt(columnIndexOrThrow6);
                        boolean bl = false;
                        if (int6 != 0) {
                            bl = true;
                        }

                        list.add(new SyntheticIpEntity(string, string3, string4, string5, bl));
                    }

                    mapQuery = list;
                } finally {
                    cursor.close();
                }

                return mapQuery;
            }
            // The IN list is built at run time with one placeholder per id, and the ids are bound
            // to indexes 1..n in iteration order, so ["a", "b"] binds "a" to 1 and "b" to 2. The
            // statement is compiled each call rather than pooled, since its text depends on the
            // list size.
            case 20: {
                TunnelInfo dao = (TunnelInfo)target;
                ArrayList ids = (ArrayList)query;
                StringBuilder sb = Strings.startBuilder("DELETE FROM synthetic_ip_addresses WHERE id IN (");
                FlowHelper.appendPlaceholders(ids.size(), sb);
                sb.append(")");
                String query = sb.toString();

                Database database = (EaaDatabase_Impl)dao.database;
                SqlStatement statement = database.compileStatement(query);
                int index = 1;
                Iterator iterator = ids.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to String; any other element type throws
                    // ClassCastException before the transaction begins.
                    statement.bind(index, (String)iterator.next());
                    ++index;
                }

                // Only execute runs inside the transaction; compiling and binding happen before
                // it.
                database.beginTransaction();
                try {
                    statement.execute();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Same single-write shape as kind 0, but through the EntityAdapter in provider,
            // against the database in backing.
            case 21: {
                SyntheticIpSwgDao dao = (SyntheticIpSwgDao)target;
                app.eaa.entity.SyntheticIpEntity insertion = (app.eaa.entity.SyntheticIpEntity)query;
                Database database = (EaaDatabase_Impl)dao.backing;
                database.beginTransaction();
                try {
                    EntityAdapter entityInsertionAdapter = (EntityAdapter)dao.provider;
                    entityInsertionAdapter.insert(insertion);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Insert-or-update per element inside one transaction: the insert adapter is the
            // object stored in tunnelDao.database, and the update adapter is the one in
            // entityHelper.
            case 22: {
                TunnelStore dao = (TunnelStore)target;
                ArrayList list = (ArrayList)query;
                Database database = (EaaDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    TunnelInfo tunnelDao = (TunnelInfo)dao.info;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Only SQLiteConstraintException is caught. A conflicting row is updated
                        // and the loop goes on, while any other failure propagates, stops the loop
                        // and ends the transaction without the success mark.
                        try {
                            EntityInsertion entityInsertion = (EntityInsertion)tunnelDao.database;
                            entityInsertion.insert(element);
                        }
                        catch (SQLiteConstraintException exception) {
                            // The row already exists: update it instead
                            TunnelInfo.logSqlError(exception);
                            EntityInsertion entityInsertion = (EntityInsertion)tunnelDao.entityHelper;
                            entityInsertion.update(element);
                        }
                    }

                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Every row becomes a TunnelRow of endpoint and config, in cursor order; no row is
            // skipped.
            case 23: {
                TunnelStore dao = (TunnelStore)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                Object mapQuery;
                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "endpoint");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "config");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        String string3 = cursor.getString(columnIndexOrThrow3);
                        list.add(new TunnelRow(string, string3));
                    }

                    mapQuery = list;
                } finally {
                    cursor.close();
                }

                return mapQuery;
            }
            // Keeps only the listed endpoints: NOT IN deletes every tunnel_endpoints row whose
            // endpoint is not bound here, so ["e1"] removes all rows except e1's. Placeholders and
            // bindings follow the same 1..n scheme as kind 20.
            case 24: {
                TunnelStore dao = (TunnelStore)target;
                List endpoints = (List)query;
                StringBuilder sb = Strings.startBuilder("DELETE FROM tunnel_endpoints WHERE endpoint NOT IN (");
                FlowHelper.appendPlaceholders(endpoints.size(), sb);
                sb.append(")");
                String query = sb.toString();

                Database database = (EaaDatabase_Impl)dao.database;
                SqlStatement statement = database.compileStatement(query);
                int index = 1;
                Iterator iterator = endpoints.iterator();
                while (iterator.hasNext()) {
                    statement.bind(index, (String)iterator.next());
                    ++index;
                }

                database.beginTransaction();
                try {
                    statement.execute();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Single token write through the EntityAdapter stored in component, in the same
            // transaction shape as the other writes.
            case 25: {
                DatabaseHolder dao = (DatabaseHolder)target;
                TunnelToken update = (TunnelToken)query;
                EaaInMemoryDatabase_Impl database = (EaaInMemoryDatabase_Impl)dao.database;
                database.beginTransaction();
                try {
                    EntityAdapter entityInsertionAdapter = (EntityAdapter)dao.component;
                    entityInsertionAdapter.insert(update);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Every column but endpoint is checked with isNull first, so a SQL NULL becomes a Java
            // null instead of being read through getString or getLong.
            case 26: {
                DatabaseHolder dao = (DatabaseHolder)target;
                SqlQuery sqlQuery = (SqlQuery)query;
                Database database = (EaaInMemoryDatabase_Impl)dao.database;
                Cursor cursor = Checks.query(database, sqlQuery, false);

                Object mapQuery;
                try {
                    int columnIndexOrThrow = JsonSerializer.getColumnIndex(cursor, "endpoint");
                    int columnIndexOrThrow3 = JsonSerializer.getColumnIndex(cursor, "dq_token");
                    int columnIndexOrThrow4 = JsonSerializer.getColumnIndex(cursor, "access_token");
                    int columnIndexOrThrow5 = JsonSerializer.getColumnIndex(cursor, "mdns_token");
                    int columnIndexOrThrow6 = JsonSerializer.getColumnIndex(cursor, "token_type");
                    int columnIndexOrThrow7 = JsonSerializer.getColumnIndex(cursor, "edge_token");
                    int columnIndexOrThrow8 = JsonSerializer.getColumnIndex(cursor, "id_token");
                    int columnIndexOrThrow9 = JsonSerializer.getColumnIndex(cursor, "expiry_in");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        String string3;
                        if (cursor.isNull(columnIndexOrThrow3)) {
                            string3 = null;
                        } else {
                            string3 = cursor.getString(columnIndexOrThrow3);
                        }
                        String string4;
                        if (cursor.isNull(columnIndexOrThrow4)) {
                            string4 = null;
                        } else {
                            string4 = cursor.getString(columnIndexOrThrow4);
                        }
                        String string5;
                        if (cursor.isNull(columnIndexOrThrow5)) {
                            string5 = null;
                        } else {
                            string5 = cursor.getString(columnIndexOrThrow5);
                        }
                        String string6;
                        if (cursor.isNull(columnIndexOrThrow6)) {
                            string6 = null;
                        } else {
                            string6 = cursor.getString(columnIndexOrThrow6);
                        }
                        String string7;
                        if (cursor.isNull(columnIndexOrThrow7)) {
                            string7 = null;
                        } else {
                            string7 = cursor.getString(columnIndexOrThrow7);
                        }
                        String string8;
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            string8 = null;
                        } else {
                            string8 = cursor.getString(columnIndexOrThrow8);
                        }
                        // expiry_in uses a boxed Long so that a missing expiry stays null rather
                        // than becoming a number.
                        Long expiryIn;
                        if (cursor.isNull(columnIndexOrThrow9)) {
                            expiryIn = null;
                        } else {
                            expiryIn = cursor.getLong(columnIndexOrThrow9);
                        }
                        // Arguments are not in column order: access_token (string4) comes before
                        // dq_token (string3). Keep this mapping in step with the TunnelToken
                        // constructor when columns change.
                        list.add(new TunnelToken(string, string4, string3, string5, string6, string7, string8, expiryIn));
                    }

                    mapQuery = list;
                } finally {
                    cursor.close();
                }

                return mapQuery;
            }
            // Every kind not listed above, such as 27, lands here. It deletes the tunnel_tokens
            // rows whose endpoint is among the bound list, using the same placeholder and 1..n
            // binding scheme as kind 20.
            default:
                DatabaseHolder dao = (DatabaseHolder)target;
                List endpoints = (List)query;
                StringBuilder sb = Strings.startBuilder("DELETE FROM tunnel_tokens WHERE endpoint IN (");
                FlowHelper.appendPlaceholders(endpoints.size(), sb);
                sb.append(")");
                String query = sb.toString();

                EaaInMemoryDatabase_Impl database = (EaaInMemoryDatabase_Impl)dao.database;
                SqlStatement statement = database.compileStatement(query);
                int index = 1;
                Iterator iterator = endpoints.iterator();
                while (iterator.hasNext()) {
                    statement.bind(index, (String)iterator.next());
                    ++index;
                }

                database.beginTransaction();
                try {
                    statement.execute();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
        }
    }

    /**
     * Runs when the garbage collector finalizes the task, not after call(), so a read task can run
     * call() again on the same SqlQuery until then.
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            // These are exactly the kinds whose query is a SqlQuery. A new read kind needs its own
            // case here, or this class never releases its query.
            case 1: {
                ((SqlQuery)query).release();
                break;
            }
            case 4: {
                ((SqlQuery)query).release();
                break;
            }
            case 6: {
                ((SqlQuery)query).release();
                break;
            }
            case 8: {
                ((SqlQuery)query).release();
                break;
            }
            case 10: {
                ((SqlQuery)query).release();
                break;
            }
            case 13: {
                ((SqlQuery)query).release();
                break;
            }
            case 15: {
                ((SqlQuery)query).release();
                break;
            }
            case 17: {
                ((SqlQuery)query).release();
                break;
            }
            case 19: {
                ((SqlQuery)query).release();
                break;
            }
            case 23: {
                ((SqlQuery)query).release();
                break;
            }
            case 26: {
                ((SqlQuery)query).release();
                break;
            }
            // Write kinds and the repository object (kind -1) hold no SqlQuery, so they only call
            // Object's finalizer.
            default: {
                super.finalize();
                return;
            }
        }
    }
}
