/**
 * Stand-in under a made-up readable name: androidx.room.RoomSQLiteQuery (also N1.w_2). Hands on
 * to it. RoomSQLiteQuery is final, so this wraps the pooled query that
 * {@code RoomSQLiteQuery.acquire} gives and passes every call on to it; Room's query helpers take
 * it as the SupportSQLiteQuery it is.
 */
package persistence;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SqlQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    public final RoomSQLiteQuery query;

    public SqlQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** {@code release()}: gives the query back to Room's pool. */
    public final void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindNull(int index) {
        query.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        query.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        query.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        query.clearBindings();
    }

    @Override
    public void close() {
        query.close();
    }
}
