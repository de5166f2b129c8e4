package app.modules;

/**
 * The second module instance that the application component is built with (next to the
 * application-context module). The decompiled graph keeps it in AppComponent.serviceModule but
 * reads nothing from it: its bindings take no module state, so it carries no members.
 */
public final class ServiceModule {
}
