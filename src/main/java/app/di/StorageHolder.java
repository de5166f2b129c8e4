/*
 * Serves as the service component. It only holds the application component and declares no
 * bindings of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.vpn3.ComponentProvider;

public final class StorageHolder implements ComponentProvider, GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
    public final AppComponent component;

    public StorageHolder(AppComponent appComponent) {
        this.component = appComponent;
    }
}
