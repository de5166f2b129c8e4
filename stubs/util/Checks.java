/**
 * Stand-in under a made-up readable name (as QueryTask uses it): androidx.room.util.DBUtil.
 * Hands on to it. BootUpReceiver also reads Hilt's dagger.hilt.android.internal.Contexts under this
 * name (getApplication), which hands on to that.
 */
package util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class Checks {
    private Checks() {
    }

    /** {@code Contexts.getApplication(context)} (Hilt): the application behind a context. */
    public static android.app.Application getApplication(android.content.Context context) {
        return dagger.hilt.android.internal.Contexts.getApplication(context);
    }

    /** {@code DBUtil.query(db, query, maybeCopy)}. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy);
    }
}
