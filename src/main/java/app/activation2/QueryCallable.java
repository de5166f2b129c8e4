/*
 * Reads rows through a cursor and maps them to entities according to kind: the diagnostic-log
 * list, the synthetic-IP list, or a single synthetic-IP entry. Callers pass the task to Room's
 * coroutine execution, as SyntheticIpSwgDao does for the single-row read. For kind 1 the query is
 * released after one run; for the other kinds it is released only on finalization, so a flow can
 * call the same task again.
 */
package app.activation2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.eaa.entity.DiagnosticLogEntry;
import app.eaa.entity.SyntheticIpEntity;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;

import data.JsonSerializer;

import persistence.SqlQuery;

import util.Checks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a DAO read: kind 0 maps every row of {@code synthetic_ip_addresses_swg} (the DAO is a
 * SyntheticIpSwgDao), kind 1 the first such row or null, kind 2 every row of
 * {@code diagnostic_logs} (the DAO is a ConfigProvider). The query is released when the task is
 * finalized, so a flow may run it again.
 */
public final class QueryCallable implements Callable<Object> {
    /**
     * A ConfigProvider for kind 2 and a SyntheticIpSwgDao otherwise; a mismatch fails with
     * ClassCastException in call.
     */
    public final Object dao;
    public final SupportSQLiteQuery query;
    public final int kind;

    public QueryCallable(Object dao, SupportSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Kind 2 returns early, and every other kind, 0 included, takes the synthetic-IP path
        // below.
        if (kind == 2) {
            EaaDatabase_Impl database = (EaaDatabase_Impl) ((ConfigProvider) dao).database;
            Cursor cursor = Checks.query(database, query, false);
            try {
                // Column positions are looked up by name once, before the loop, so the mapping
                // holds whatever column order SELECT * returns.
                int id = JsonSerializer.getColumnIndex(cursor, "id");
                int title = JsonSerializer.getColumnIndex(cursor, "title");
                int description = JsonSerializer.getColumnIndex(cursor, "description");
                int occurredAt = JsonSerializer.getColumnIndex(cursor, "occurred_at");
                int loggingLevel = JsonSerializer.getColumnIndex(cursor, "logging_level");
                int sourceType = JsonSerializer.getColumnIndex(cursor, "source_type");
                int activity = JsonSerializer.getColumnIndex(cursor, "activity");
                int hidden = JsonSerializer.getColumnIndex(cursor, "hidden");
                // Sized from getCount; an empty result yields an empty list, not null.
                List<DiagnosticLogEntry> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Flags come back as getInt != 0, matching the 1 or 0 that EntityAdapter
                    // binds.
                    list.add(new DiagnosticLogEntry(cursor.getString(id), cursor.getString(title),
                            cursor.getString(description), time.ExpiryFactory.fromMillis(cursor.getLong(occurredAt)),
                            ConfigProvider.loggingLevel(cursor.getString(loggingLevel)),
                            ConfigProvider.sourceType(cursor.getString(sourceType)),
                            cursor.getInt(activity) != 0, cursor.getInt(hidden) != 0));
                }
                return list;
            } finally {
                cursor.close();
            }
        }
        EaaDatabase_Impl database = ((SyntheticIpSwgDao) dao).backing;
        Cursor cursor = Checks.query(database, query, false);
        try {
            int id = JsonSerializer.getColumnIndex(cursor, "id");
            int originalIp = JsonSerializer.getColumnIndex(cursor, "original_ip");
            int syntheticIp = JsonSerializer.getColumnIndex(cursor, "synthetic_ip");
            int hostname = JsonSerializer.getColumnIndex(cursor, "hostname");
            int error = JsonSerializer.getColumnIndex(cursor, "error");
            if (kind == 1) {
                // An empty result returns null; with more rows only the first is mapped, and
                // SyntheticIpSwgDao's query has LIMIT 1 in any case.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return new SyntheticIpEntity(cursor.getString(id), cursor.getString(originalIp),
                        cursor.getString(syntheticIp), cursor.getString(hostname), cursor.getInt(error) != 0);
            }
            List<SyntheticIpEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new SyntheticIpEntity(cursor.getString(id), cursor.getString(originalIp),
                        cursor.getString(syntheticIp), cursor.getString(hostname), cursor.getInt(error) != 0));
            }
            return list;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, on return and on exception alike, so the one-shot
            // query is released even when mapping fails.
            if (kind == 1) {
                release();
            }
        }
    }

    /** The single-row read releases its query once run; the flows' queries when finalized. */
    private void release() {
        // Only SqlQuery and RoomSQLiteQuery are released; any other SupportSQLiteQuery is left as
        // it is.
        if (query instanceof SqlQuery) {
            ((SqlQuery) query).release();
        } else if (query instanceof RoomSQLiteQuery) {
            ((RoomSQLiteQuery) query).release();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Kind 1 already released its query in call, so it is skipped here to avoid releasing it
        // twice.
        if (kind != 1) {
            release();
        }
        super.finalize();
    }
}
