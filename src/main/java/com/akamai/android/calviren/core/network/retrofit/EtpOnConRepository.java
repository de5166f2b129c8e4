/*
 * Holds the Json instance, the CasRequest and AuthRequest serializers taken from their companions,
 * and one EtpOnConApi service made from the given builder.
 */
package com.akamai.android.calviren.core.network.retrofit;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;

import requests.AuthRequest;
import requests.CasRequest;

import e6.j_2;

import v7.S_2;

/**
 * Repository for ETP On Connector API.
 */
public final class EtpOnConRepository {

    public final EtpOnConApi api;
    public final KSerializer casRequestSerializer;
    public final Json json;
    public final KSerializer authRequestSerializer;

    public EtpOnConRepository(Json json, S_2 apiRetrofitBuilder) {
        j_2.f(json, "json");
        j_2.f(apiRetrofitBuilder, "apiRetrofitBuilder");
        this.json = json;
        this.casRequestSerializer = CasRequest.Companion.serializer();
        this.authRequestSerializer = AuthRequest.Companion.serializer();
        // The service is created once here, so every use of this repository shares the same
        // EtpOnConApi.
        this.api = (EtpOnConApi) apiRetrofitBuilder.b().k(EtpOnConApi.class);
    }
}
