package app.vpn3;

/**
 * MyVpnService's injector (Hilt's generated MyVpnService_GeneratedInjector), which the service
 * component (app.di.StorageHolder) implements. MyVpnService reads its fields from the component
 * itself (see MyVpnService.initializeDependencies), so the injector names no method.
 */
public interface ComponentProvider {
}
