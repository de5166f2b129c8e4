/**
 * Stand-in under a made-up readable name: androidx.room.RoomDatabase (also written N1.t_2 and
 * room.RoomDatabase in the decompiled files; those lines now name this class). Hands on to it.
 *
 * It is the real RoomDatabase (Room builds the project's *_Impl subclasses through it). Added:
 * compileStatement returns the statement as an {@link sql.SqlStatement} (the short names the files
 * call), the obfuscated transaction members b/c/k/q, and clearAllTables, which Room's generated
 * _Impl classes carry but the decompiled ones lost; opened/created/destructivelyMigrated give the
 * open-helper delegate the protected members that the generated code reaches.
 */
package persistence;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import sql.SqlStatement;

public abstract class Database extends RoomDatabase {

    /** {@code compileStatement(sql)}, seen through {@link SqlStatement}. */
    @Override
    public SqlStatement compileStatement(String sql) {
        return SqlStatement.of(super.compileStatement(sql));
    }

    /** {@code assertNotSuspendingTransaction()}. */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    /** {@code beginTransaction()}. */
    public final void c() {
        beginTransaction();
    }

    /** {@code endTransaction()}. */
    public final void k() {
        endTransaction();
    }

    /** {@code setTransactionSuccessful()}. */
    public final void q() {
        setTransactionSuccessful();
    }

    /**
     * What the generated open-helper delegate (migrations.DatabaseDelegate) does in onOpen, with
     * RoomDatabase's protected members: keeps the open database, starts the invalidation tracker
     * on it and runs the callbacks' onOpen.
     */
    public final void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** The delegate's onCreate: runs the callbacks' onCreate. */
    public final void created(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /** The delegate's dropAllTables: runs the callbacks' onDestructiveMigration. */
    public final void destructivelyMigrated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /**
     * What Room generates for clearAllTables: deletes the rows of every table that the
     * invalidation tracker of this database names, in one transaction, then checkpoints.
     */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : getInvalidationTracker().getTablesNames$room_runtime_release()) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
