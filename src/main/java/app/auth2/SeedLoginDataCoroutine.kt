package app.auth2

import app.activation2.ConfigProvider
import app.auth2.SeedLoginDataCoroutine
import app.store.DataStore
import y7.d_2

public suspend operator fun SeedLoginDataCoroutine.invoke() {
    d_2.a.b("SeedLoginDataUseCase")
    val session: DataStore = this.dotRepositoryImpl
    d_2.a.b("seedData unified client")
    val authCache = session.cache
    // Entries missing from the cache read as null and are skipped.
    val auth = authCache.read(authCache.authSerializer, "auth")
    if (auth != null) {
        session.saveAuth(auth, false)
    }
    // The entitlement is seeded even when no cached auth was found.
    val config: ConfigProvider = this.remoteDotConfig
    d_2.a.b("seedData etp only")
    val entitlementCache = config.cache
    val entitlement = entitlementCache.read(entitlementCache.activationCodeSerializer, "etp_activation_code")
    if (entitlement != null) {
        config.saveEntitlement(entitlement, false)
    }
}

/**
 * The login-data seeding use case that EaaApplication and BootUpReceiver run (through invoke
 * above): it holds the session store whose cached auth is saved again and the config provider
 * whose cached ETP activation code is saved again.
 */
public class SeedLoginDataCoroutine(
    @JvmField public val dotRepositoryImpl: DataStore,
    @JvmField public val remoteDotConfig: ConfigProvider,
)
