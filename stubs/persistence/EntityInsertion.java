/**
 * Stand-in under a made-up readable name for Room's entity adapters as the decompiled upsert loop
 * sees them: one type for both the insertion adapter (androidx.room.EntityInsertionAdapter.insert)
 * and the update adapter (androidx.room.EntityDeletionOrUpdateAdapter.handle). A project adapter
 * that extends either real class and implements this interface gets the member of its own class;
 * the defaults hand on to the real adapter the object is.
 */
package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public interface EntityInsertion<T> {

    /** {@code EntityInsertionAdapter.insert(entity)}. */
    @SuppressWarnings("unchecked")
    default void insert(T entity) {
        ((EntityInsertionAdapter<T>) this).insert(entity);
    }

    /** {@code EntityDeletionOrUpdateAdapter.handle(entity)}: the rows changed. */
    @SuppressWarnings("unchecked")
    default int update(T entity) {
        return ((EntityDeletionOrUpdateAdapter<T>) this).handle(entity);
    }
}
