/*
 * Declares the IdP calls. Three form-encoded posts to oidc/token all send session_token,
 * grant_type, scope and version, and differ in their extra field (none, apphost or auth_check) and
 * in what they decode. JSON posts for a CAS token and a user-signal posture carry
 * DevicePostureSessionToken as a header. A form-encoded logout sends only the session token.
 */
package com.akamai.android.calviren.core.network.retrofit;

import app.calviren.model.DpsResponse;
import model.OidcTokenResponse;
import app.calviren.model.TunnelToken;

import requests.CasTokenRequest;

import P5.A_2;

import okhttp3.RequestBody;

import v7.P_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface for OIDC token and related auth endpoints.
 */
public interface OidcTokenApi {

    /**
     * The base token exchange, with no extra field; the reply decodes as an OidcTokenResponse.
     */
    @FormUrlEncoded
    @POST("oidc/token")
    Object requestOidcToken(
        @Field("session_token") String sessionToken,
        @Field("grant_type") String grantType,
        @Field("scope") String scope,
        @Field("version") String version,
        kotlin.coroutines.Continuation<? super P_2<OidcTokenResponse>> continuation
    );

    /**
     * Adds an apphost field and decodes a TunnelToken instead, even though it posts to the same
     * path.
     */
    @FormUrlEncoded
    @POST("oidc/token")
    Object requestOidcTokenWithApphost(
        @Field("session_token") String sessionToken,
        @Field("apphost") String apphost,
        @Field("grant_type") String grantType,
        @Field("scope") String scope,
        @Field("version") String version,
        kotlin.coroutines.Continuation<? super P_2<TunnelToken>> continuation
    );

    /**
     * Not form-encoded: the CasTokenRequest body goes through the converter and the token comes
     * back as a String.
     */
    @POST("api/v1/eaac/cas-token")
    Object requestCasToken(
        @Header("DevicePostureSessionToken") String dpsSessionToken,
        @Body CasTokenRequest body,
        kotlin.coroutines.Continuation<? super P_2<String>> continuation
    );

    /**
     * auth_check is sent as the boolean's text, true or false; the body is read as Unit, so the
     * call reports only success or failure.
     */
    @FormUrlEncoded
    @POST("oidc/token")
    Object requestOidcTokenWithAuthCheck(
        @Field("session_token") String sessionToken,
        @Field("auth_check") boolean authCheck,
        @Field("grant_type") String grantType,
        @Field("scope") String scope,
        @Field("version") String version,
        kotlin.coroutines.Continuation<? super P_2<kotlin.Unit>> continuation
    );

    /** The IdP log-out of a session (the logout URL the login state names). */
    @FormUrlEncoded
    @POST("api/v2/logout")
    Object logout(
        @Field("session_token") String sessionToken,
        kotlin.coroutines.Continuation<? super P_2<kotlin.Unit>> continuation
    );

    /**
     * Uses the same header as requestCasToken, but the body is a prebuilt RequestBody, so its
     * content type is whatever the caller set; the reply decodes as a DpsResponse.
     */
    @POST("api/v1/device-posture/user_signal_posture")
    Object submitUserSignalPosture(
        @Header("DevicePostureSessionToken") String dpsSessionToken,
        @Body RequestBody body,
        kotlin.coroutines.Continuation<? super P_2<DpsResponse>> continuation
    );
}
