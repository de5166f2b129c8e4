package com.akamai.android.calviren.core.network.retrofit;

import app.calviren.model.DpsResponse;
import model.OidcTokenResponse;
import app.calviren.model.TunnelToken;

import requests.CasTokenRequest;

import P5.A_2;

import T6.y_2;

import v7.P_2;

import x7.a_2;
import x7.c_2;
import x7.e_2;
import x7.i_2;
import x7.o_2;

/**
 * Retrofit interface for OIDC token and related auth endpoints.
 */
interface OidcTokenApi {

    /**
     * Three methods share oidc/token. They differ only in the extra apphost or auth_check field
     * and in the response type.
     */
    @e_2
    @o_2("oidc/token")
    Object requestOidcToken(
        @c_2("session_token") String sessionToken,
        @c_2("grant_type") String grantType,
        @c_2("scope") String scope,
        @c_2("version") String version,
        U5.c_2<? super P_2<OidcTokenResponse>> continuation
    );

    @e_2
    @o_2("oidc/token")
    Object requestOidcTokenWithApphost(
        @c_2("session_token") String sessionToken,
        @c_2("apphost") String apphost,
        @c_2("grant_type") String grantType,
        @c_2("scope") String scope,
        @c_2("version") String version,
        U5.c_2<? super P_2<TunnelToken>> continuation
    );

    /**
     * This path and user_signal_posture start with api/v1/, unlike oidc/token, and take the token
     * under DevicePostureSessionToken.
     */
    @o_2("api/v1/eaac/cas-token")
    Object requestCasToken(
        @i_2("DevicePostureSessionToken") String dpsSessionToken,
        @a_2 CasTokenRequest body,
        U5.c_2<? super P_2<String>> continuation
    );

    @e_2
    @o_2("oidc/token")
    Object requestOidcTokenWithAuthCheck(
        @c_2("session_token") String sessionToken,
        @c_2("auth_check") boolean authCheck,
        @c_2("grant_type") String grantType,
        @c_2("scope") String scope,
        @c_2("version") String version,
        U5.c_2<? super P_2<A_2>> continuation
    );

    @o_2("api/v1/device-posture/user_signal_posture")
    Object submitUserSignalPosture(
        @i_2("DevicePostureSessionToken") String dpsSessionToken,
        @a_2 y_2 body,
        U5.c_2<? super P_2<DpsResponse>> continuation
    );
}
