/**
 * Stand-in under the decompiler's name: androidx.room.migration.Migration. Hands on to it (it is
 * one): Room calls migrate(db), which runs the obfuscated a(db) with the database seen through
 * {@link T1.b_2}.
 */
package O1;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import T1.b_2;

public abstract class a_2 extends Migration {

    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /** {@code migrate(database)}. */
    public abstract void a(b_2 database);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a(b_2.of(database));
    }
}
