/*
 * Declares two suspend POSTs to the legacy activation paths, etp-names and eaa-idp. Each sends an
 * ActivateRequest body and decodes UcsActivationProfileData.
 */
package com.akamai.android.calviren.core.network.retrofit;

import app.calviren.model.UcsActivationProfileData;

import requests.ActivateRequest;

import v7.P_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LegacyActivationApi {

    /**
     * The caller's sessionToken string is used as the whole Cookie header value; it is not wrapped
     * in a name.
     */
    @POST("v1/connector/activate/legacy/etp-names")
    Object activateEtpNames(
        @Header("Cookie") String sessionToken,
        @Body ActivateRequest body,
        kotlin.coroutines.Continuation<? super P_2<UcsActivationProfileData>> continuation
    );

    @POST("v1/connector/activate/legacy/eaa-idp")
    Object activateEaaIdp(
        @Header("Cookie") String sessionToken,
        @Body ActivateRequest request,
        kotlin.coroutines.Continuation<? super P_2<UcsActivationProfileData>> continuation
    );
}
