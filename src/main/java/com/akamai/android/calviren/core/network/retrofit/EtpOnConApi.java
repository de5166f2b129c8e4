/*
 * Declares the suspend POSTs under etponcapi/v1. Registration goes either as JSON or as a JWS
 * string sent as application/jwt. All other calls carry an X-Akam-Etpc-Icv header with an
 * AuthRequest or CasRequest body, for DoT discovery, config, authorization, key rotation and
 * policy. The authorize and rotatekey paths each have two methods that differ in body type and in
 * the reply type they decode.
 */
package com.akamai.android.calviren.core.network.retrofit;

import app.cas.model.RotationToken;

import app.etp2.DotResponse;
import app.etp2.EtpConfig;

import app.calviren.model.AuthResponse;
import app.calviren.model.CasRegistrationResponse;
import app.calviren.model.EtpPolicyResponse;

import requests.AuthRequest;
import requests.CasRequest;
import requests.EtpRegistrationRequest;

import v7.P_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for ETP On Connector API.
 */
public interface EtpOnConApi {

    /**
     * Sends the registration request as JSON and decodes a CasRegistrationResponse; unlike the icv
     * calls, it carries no X-Akam-Etpc-Icv header.
     */
    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/register")
    Object register(
        @Body EtpRegistrationRequest body,
        kotlin.coroutines.Continuation<? super P_2<CasRegistrationResponse>> continuation
    );

    /**
     * The token String is the whole body, labeled application/jwt; the reply decodes to the same
     * CasRegistrationResponse as register.
     */
    @Headers("Content-Type: application/jwt")
    @POST("etponcapi/v1/user-register")
    Object registerUser(
        @Body String jwsToken,
        kotlin.coroutines.Continuation<? super P_2<CasRegistrationResponse>> continuation
    );

    /**
     * From here on, every method puts icv in the X-Akam-Etpc-Icv header; this one posts an
     * AuthRequest and decodes a DotResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/discover-dot")
    Object discoverDot(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body AuthRequest body,
        kotlin.coroutines.Continuation<? super P_2<DotResponse>> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/config")
    Object getConfig(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body AuthRequest body,
        kotlin.coroutines.Continuation<? super P_2<EtpConfig>> continuation
    );

    /**
     * Shares its path with authorizeWithKey; this variant sends an AuthRequest and decodes an
     * AuthResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/authorize")
    Object authorize(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body AuthRequest body,
        kotlin.coroutines.Continuation<? super P_2<AuthResponse>> continuation
    );

    /**
     * Posts a CasRequest to the same authorize path and takes the reply as a String rather than an
     * AuthResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/authorize")
    Object authorizeWithKey(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body CasRequest body,
        kotlin.coroutines.Continuation<? super P_2<String>> continuation
    );

    /**
     * Both rotatekey methods decode a RotationToken; this one sends a CasRequest, the next one an
     * AuthRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/rotatekey")
    Object rotateKey(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body CasRequest body,
        kotlin.coroutines.Continuation<? super P_2<RotationToken>> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/rotatekey")
    Object rotateKeyByRequest(
        @Header("X-Akam-Etpc-Icv") String icv,
        @Body AuthRequest body,
        kotlin.coroutines.Continuation<? super P_2<RotationToken>> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("etponcapi/v1/policy")
    Object getPolicy(
       @Header("X-Akam-Etpc-Icv") String icv,
       @Body AuthRequest body,
       kotlin.coroutines.Continuation<? super P_2<EtpPolicyResponse>> continuation
    );
}
