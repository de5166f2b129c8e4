/**
 * Stand-in under the decompiler's name: androidx.room.SharedSQLiteStatement (the files use F4.f_2
 * for it in TransactionCallable; the same name written for WorkManager's request builder in
 * AppComponent now reads Z1.w_2). Hands on to it: project statements extend this and Room runs
 * them. acquire() gives the statement as an {@link sql.SqlStatement}; a() and k() are the
 * obfuscated acquire() and release().
 */
package F4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import sql.SqlStatement;

public abstract class f_2 extends SharedSQLiteStatement {

    public f_2(RoomDatabase database) {
        super(database);
    }

    @Override
    public SqlStatement acquire() {
        return SqlStatement.of(super.acquire());
    }

    /**
     * Releases the statement Room handed out, whether the caller holds it wrapped or not (Room
     * compares by identity).
     */
    @Override
    public void release(SupportSQLiteStatement statement) {
        SupportSQLiteStatement real = SqlStatement.unwrap(statement);
        super.release(real);
        if (real != statement) {
            super.release(statement);
        }
    }

    /** {@code acquire()}. */
    public final SqlStatement a() {
        return acquire();
    }

    /** {@code release(statement)}. */
    public final void k(SupportSQLiteStatement statement) {
        release(statement);
    }
}
