package requests

/**
 * What an app tunnel's token is asked for with: the app's host ([appId]) and the session token
 * that the IdP exchanges for it (sent as form fields, see OidcTokenApi).
 */
data class TunnelRequest(val appId: String, val sessionToken: String)
