package app.config

/**
 * The endpoints of an IdP, as its OIDC discovery document names them: where the browser is sent to
 * authorize, where the code is exchanged, and the two DPS endpoints the posture signals go to.
 */
class AuthEndpoints(
    @JvmField val authorizationEndpoint: String,
    @JvmField val tokenEndpoint: String,
    @JvmField val dpsEndpoint1: String?,
    @JvmField val dpsEndpoint2: String?,
)

/**
 * An IdP found for the user's domain (IdpDomainValidator) or kept in the settings
 * (ConfigSyncCoroutine): its base (host) and [endpoints]. AuthCoordinator.startAuthorization signs
 * in against it.
 */
class AuthRequestHolder(
    @JvmField val idpBase: String,
    @JvmField val endpoints: AuthEndpoints,
)
