/**
 * Stand-in under the decompiler's name: androidx.room.RoomSQLiteQuery. Hands on to it; it is the
 * {@link persistence.SqlQuery} wrapper (the same class under its readable name), with the
 * obfuscated static acquire.
 */
package N1;

import androidx.room.RoomSQLiteQuery;

import persistence.SqlQuery;

public final class w_2 extends SqlQuery {

    private w_2(RoomSQLiteQuery query) {
        super(query);
    }

    /** {@code RoomSQLiteQuery.acquire(sql, argumentCount)} (the obfuscated order puts the count first). */
    public static w_2 c(int argumentCount, String sql) {
        return new w_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
