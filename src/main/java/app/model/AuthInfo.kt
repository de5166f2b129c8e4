package app.model

/**
 * What a browser sign-in gives (UserInfoLoader reads it from the token response; AuthCoordinator
 * adds the endpoints the code was exchanged at): the IdP host, the user, the session token, whether
 * ETP is enabled for the user, and the token and authorization endpoints. SaveAuthDataUseCase
 * keeps it in the settings and the session store.
 */
data class AuthInfo(
    val idpBase: String,
    val username: String,
    val sessionToken: String,
    val etpEnabled: Boolean,
    val tokenEndpoint: String,
    val authorizationEndpoint: String,
)
