package app.activation2

import app.policy.SettingsStore

/**
 * The OIDC client's store (ProviderFactory's dataRepository()): the encrypted settings that keep
 * the client config ("client_config", the ClientCredentials the IdP knows the device by). The
 * clear-data use case (SessionCleanupUseCase.sessionRepository) removes that key through
 * [keyValueStore]; the tunnel-token repository (KeyStore2) reads the client id from it.
 */
class SessionRepository(@JvmField val keyValueStore: SettingsStore)
