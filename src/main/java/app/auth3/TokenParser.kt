package app.auth3

import app.model.AuthInfo
import net.openid.appauth.TokenResponse

/**
 * What AuthCoordinator reads the token response with: UserInfoLoader, which takes the IdP host, the
 * user, the session token and the ETP flag out of it.
 */
typealias TokenParser = UserInfoLoader

/** The sign-in's information in [response] (UserInfoLoader.loadUserInfo). */
suspend fun TokenParser.parse(response: TokenResponse): AuthInfo = loadUserInfo(response)
