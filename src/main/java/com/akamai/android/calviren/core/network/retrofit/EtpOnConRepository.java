package com.akamai.android.calviren.core.network.retrofit;

import H6.a_2;

import M6.c_2;

import requests.AuthRequest;
import requests.CasRequest;

import e6.j_2;

import v7.S_2;

/**
 * Repository for ETP On Connector API.
 */
public final class EtpOnConRepository {

    public final EtpOnConApi api;
    public final a_2 authorizeRequestSerializer;
    public final c_2 json;
    public final a_2 requestSerializer;

    /**
     * Both serializers come from the request companions, and api is built once here from
     * apiRetrofitBuilder.
     */
    public EtpOnConRepository(c_2 json, S_2 apiRetrofitBuilder) {
        j_2.f(json, "json");
        j_2.f(apiRetrofitBuilder, "apiRetrofitBuilder");
        this.json = json;
        this.authorizeRequestSerializer = CasRequest.Companion.serializer();
        this.requestSerializer = AuthRequest.Companion.serializer();
        this.api = (EtpOnConApi) apiRetrofitBuilder.b().k(EtpOnConApi.class);
    }
}
