/**
 * Stand-in under the decompiler's name: androidx.room.RoomDatabase.Builder. Hands on to it (it is
 * one); b() is build(). A null name builds an in-memory database, as in Room.
 */
package N1;

import android.content.Context;

import androidx.room.RoomDatabase;

public class s_2<T extends RoomDatabase> extends RoomDatabase.Builder<T> {

    public s_2(Context context, Class<T> klass, String name) {
        super(context, klass, name);
    }

    /** {@code build()}. */
    public final T b() {
        return build();
    }
}
