package app.activation2;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;

/**
 * Two roles. Built from an insertion and an update adapter it is an upsert adapter (Room's
 * EntityUpsertionAdapter): {@link #insert} inserts and, when the row is already there, updates it;
 * {@code database} then holds the insertion adapter and {@code entityHelper} the update adapter.
 * Built from EaaDatabase_Impl it is the DAO of {@code synthetic_ip_addresses}: {@code database}
 * holds the database and {@code entityHelper} its insertion adapter.
 */
public final class TunnelInfo {
    public final Object database;
    public final Object entityHelper;
    public final EntityUpsertionAdapter<Object> upsertion;

    @SuppressWarnings("unchecked")
    public TunnelInfo(Object insertionAdapter, Object updateAdapter) {
        this.database = insertionAdapter;
        this.entityHelper = updateAdapter;
        this.upsertion = new EntityUpsertionAdapter<>((EntityInsertionAdapter<Object>) insertionAdapter,
                (EntityDeletionOrUpdateAdapter<Object>) updateAdapter);
    }

    public TunnelInfo(EaaDatabase_Impl eaaDatabase_Impl) {
        this.database = eaaDatabase_Impl;
        this.entityHelper = new EntityAdapter(this, eaaDatabase_Impl, 10);
        this.upsertion = null;
    }

    /** Upsert: inserts the entity, or updates its row when one with the same key is there. */
    public void insert(Object entity) {
        upsertion.upsert(entity);
    }

    /**
     * The check an upsert makes before it falls back to an update: only a uniqueness (primary
     * key) violation lets it go on; any other constraint failure is thrown again.
     */
    public static void logSqlError(SQLiteConstraintException exception) {
        String message = exception.getMessage();
        if (message == null) {
            throw exception;
        }
        if (!message.toLowerCase(java.util.Locale.ROOT).contains("unique") && !message.contains("2067") && !message.contains("1555")) {
            throw exception;
        }
    }
}
