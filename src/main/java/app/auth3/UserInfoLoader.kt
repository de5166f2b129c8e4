/*
 * Builds an AuthInfo from an AppAuth token response. The tenant is the token endpoint's authority
 * and the service tag is the session_token extra parameter. The user name and etp_enabled flag
 * come from the decoded ID token.
 */
package app.auth3

import net.openid.appauth.TokenResponse
import U2.AuthInfo
import app.vpn.TokenHelper

class UserInfoLoader {

    suspend fun loadUserInfo(tokenResult: TokenResponse): AuthInfo {
        val jwtPayload = tokenResult.idToken
            ?.let { TokenHelper.decodeJwt(it) }

        // Each missing value falls back to an empty string or false, so a response without an ID
        // token still yields an AuthInfo; the last two AuthInfo fields are always empty strings.
        val tenant = tokenResult.request.configuration.tokenEndpoint.authority ?: ""
        val serviceTag = tokenResult.additionalParameters["session_token"] as String? ?: ""
        val username = jwtPayload?.getString("user") ?: ""
        val isTpEnabled = jwtPayload?.getBoolean("etp_enabled") ?: false

        return AuthInfo(
            tenant,
            username,
            serviceTag,
            isTpEnabled,
            "",
            ""
        )
    }

    /** [loadUserInfo] under the name its decompiled frame (LaunchContinuation) re-enters it by. */
    suspend fun launch(tokenResult: TokenResponse): AuthInfo = loadUserInfo(tokenResult)
}
