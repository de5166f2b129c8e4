package app.auth2;

import notifications.Notifier;
import app.store.DataStore;

public final class NotificationDeps {

    public final DataStore store;

    public final Notifier notifier;

    /**
     * Only notifier goes through j_2.f; store is kept as given.
     */
    public NotificationDeps(DataStore store, Notifier notifier) {
        e6.j_2.f(notifier, "notifier");
        this.store = store;
        this.notifier = notifier;
    }
}
