package com.akamai.android.calviren.core.network.retrofit;

import app.calviren.model.UcsActivationProfileData;

import requests.ActivateRequest;

import v7.P_2;

import x7.a_2;
import x7.i_2;
import x7.o_2;

interface LegacyActivationApi {

    /**
     * Both activations pass the session token under the name Cookie and differ only in path.
     */
    @o_2("v1/connector/activate/legacy/etp-names")
    Object activateEtpNames(
        @i_2("Cookie") String sessionToken,
        @a_2 ActivateRequest body,
        U5.c_2<? super P_2<UcsActivationProfileData>> continuation
    );

    @o_2("v1/connector/activate/legacy/eaa-idp")
    Object activateEaaIdp(
        @i_2("Cookie") String sessionToken,
        @a_2 ActivateRequest request,
        U5.c_2<? super P_2<UcsActivationProfileData>> continuation
    );
}
