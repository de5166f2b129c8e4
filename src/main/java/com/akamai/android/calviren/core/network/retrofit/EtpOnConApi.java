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

import x7.a_2;
import x7.i_2;
import x7.k;
import x7.o_2;

/**
 * Retrofit interface for ETP On Connector API.
 */
interface EtpOnConApi {

    /**
     * Every call sends JSON except registerUser, which sends the raw token string as
     * application/jwt.
     */
    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/register")
    Object register(
        @a_2 EtpRegistrationRequest body,
        U5.c_2<? super P_2<CasRegistrationResponse>> continuation
    );

    @k("Content-Type: application/jwt")
    @o_2("etponcapi/v1/user-register")
    Object registerUser(
        @a_2 String jwsToken,
        U5.c_2<? super P_2<CasRegistrationResponse>> continuation
    );

    /**
     * On every call below, the icv argument goes out under the name X-Akam-Etpc-Icv.
     */
    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/discover-dot")
    Object discoverDot(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 AuthRequest body,
        U5.c_2<? super P_2<DotResponse>> continuation
    );

    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/config")
    Object getConfig(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 AuthRequest body,
        U5.c_2<? super P_2<EtpConfig>> continuation
    );

    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/authorize")
    Object authorize(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 AuthRequest body,
        U5.c_2<? super P_2<AuthResponse>> continuation
    );

    /**
     * Same path as authorize, but it takes a CasRequest body and reads the response as a plain
     * String.
     */
    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/authorize")
    Object authorizeWithKey(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 CasRequest body,
        U5.c_2<? super P_2<String>> continuation
    );

    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/rotatekey")
    Object rotateKey(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 CasRequest body,
        U5.c_2<? super P_2<RotationToken>> continuation
    );

    /**
     * Same path as rotateKey. Only the body type differs, and the response is still RotationToken.
     */
    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/rotatekey")
    Object rotateKeyByRequest(
        @i_2("X-Akam-Etpc-Icv") String icv,
        @a_2 AuthRequest body,
        U5.c_2<? super P_2<RotationToken>> continuation
    );

    @k("Content-Type: application/json")
    @o_2("etponcapi/v1/policy")
    Object getPolicy(
       @i_2("X-Akam-Etpc-Icv") String icv,
       @a_2 AuthRequest body,
       U5.c_2<? super P_2<EtpPolicyResponse>> continuation
    );
}
