/*
 * Declares three suspend GETs to the connector service: a customer's configuration index as a map
 * of String keys to Group, a CustomerContract read from a caller-supplied URL, and the ETP
 * activation token as a String.
 */
package com.akamai.android.calviren.core.network.retrofit;

import java.util.HashMap;

import galreria.CustomerContract;
import galreria.Group;

import v7.P_2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit service interface for Connector API.
 */
public interface ConnectorApi {

    @GET("v1/connector/customer/{customer}/configuration/index")
    Object getCustomerConfiguration(
        @Path("customer") String customer,
        kotlin.coroutines.Continuation<? super P_2<HashMap<String, Group>>> continuation
    );

    @GET
    Object getConnectorConfig(
        @Url String url,
        kotlin.coroutines.Continuation<? super P_2<CustomerContract>> continuation
    );

    @GET("v1/connector/auth/etp_activation")
    Object getActivationToken(kotlin.coroutines.Continuation<? super P_2<String>> continuation);
}
