package com.akamai.android.calviren.core.network.retrofit

/*
 * The names under which the component's providers (app/di/ProviderFactory) build the network
 * clients of this package: each is built there with exactly the constructor arguments of the
 * class it names.
 */

/** Provider 3: the IdP client (json, logging interceptor). */
typealias JsonServiceClient = IdpRepository

/** Provider 8: the seeding token client (json, logging interceptor). */
typealias LoggingServiceClient = SeedingTokenClient

/** Provider 20: the etponcapi client (json, Retrofit builder). */
typealias AuthServiceClient = EtpOnConRepository

/** Provider 37: the connector activation client (Retrofit builder). */
typealias RegistrationServiceClient = ApiWrapper

/** Provider 54: the logs uploader (the mTLS client with the stored client certificate). */
typealias MtlsServiceClient = DebugLogUploader
