package app.di

import apiservice.ApiServiceFactory
import javax.inject.Provider

/**
 * The DPS clients as SignalForwarder reaches them (clientFactory.component's providers): the
 * primary client for the DPS hosts and the secondary (CAS) client for any other DPS base URL, the
 * component's bindings 33 and 34 (DpsSignalClient picks one by the base URL).
 */
class DpsServiceFactory(@JvmField val clientFactory: ClientFactory) {
    constructor(primary: Provider<ApiServiceFactory>, secondary: Provider<ApiServiceFactory>) :
        this(ClientFactory(Clients(primary, secondary)))

    class ClientFactory(@JvmField val component: Clients)

    class Clients(
        @JvmField val primaryClientProvider: Provider<ApiServiceFactory>,
        @JvmField val secondaryClientProvider: Provider<ApiServiceFactory>,
    )
}
