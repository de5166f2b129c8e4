package app.model

/** The login starts at the IdP host a former sign-in kept in the settings. */
data class ConfiguredHost(val host: String)

/** The login the managed configuration gives: an IdP URL or an activation code (null: none). */
data class ManagedLogin(val loginUrl: String?)
