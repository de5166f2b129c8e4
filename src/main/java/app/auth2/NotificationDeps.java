/*
 * Groups the data store and notifier that NotificationCoroutine reads.
 */
package app.auth2;

import notifications.Notifier;
import repository.DataStore;

public final class NotificationDeps {

    public final DataStore store;

    public final Notifier notifier;

    public NotificationDeps(DataStore store, Notifier notifier) {
        // Only notifier is null-checked; a null store is kept, and getSessionSource then returns
        // null.
        e6.j_2.f(notifier, "notifier");
        this.store = store;
        this.notifier = notifier;
    }

    /** The app-state repository whose updates the app-state notification follows (WaitForSessionCoroutine). */
    public final DataStore getSessionSource() {
        return store;
    }
}
