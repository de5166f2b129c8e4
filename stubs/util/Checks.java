/**
 * Stand-in under a made-up readable name (as QueryTask uses it): androidx.room.util.DBUtil.
 * Hands on to it.
 */
package util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class Checks {
    private Checks() {
    }

    /** {@code DBUtil.query(db, query, maybeCopy)}. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy);
    }
}
