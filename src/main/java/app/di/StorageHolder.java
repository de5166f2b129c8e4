package app.di;

import app.generated.Injectable;
import app.vpn3.ComponentProvider;

/**
 * Holds only the component and adds no state of its own.
 */
public final class StorageHolder implements ComponentProvider, Injectable {
    public final AppComponent component;

    public StorageHolder(AppComponent appComponent) {
        this.component = appComponent;
    }
}
