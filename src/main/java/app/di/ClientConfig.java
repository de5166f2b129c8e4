package app.di;

/**
 * BootUpReceiver's injector (Hilt's generated BootUpReceiver_GeneratedInjector), which the
 * application component implements. BootUpReceiver reads its two fields from the component
 * itself (see BootUpReceiver.ensureInjected), so the injector names no method.
 */
public interface ClientConfig {
}
