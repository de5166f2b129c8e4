/**
 * Stand-in under a made-up readable name (as QueryTask uses it): androidx.room.util.CursorUtil.
 * Hands on to it.
 */
package data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class JsonSerializer {
    private JsonSerializer() {
    }

    /** {@code CursorUtil.getColumnIndexOrThrow(cursor, name)}. */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
