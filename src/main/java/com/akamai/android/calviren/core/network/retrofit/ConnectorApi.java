package com.akamai.android.calviren.core.network.retrofit;

import java.util.HashMap;

import galreria.CustomerContract;
import galreria.Group;

import v7.P_2;

import x7.f_2;
import x7.s_2;
import x7.y_2;

/**
 * Retrofit service interface for Connector API.
 */
interface ConnectorApi {

    /**
     * The customer argument fills the {customer} placeholder in the path.
     */
    @f_2("v1/connector/customer/{customer}/configuration/index")
    Object getCustomerConfiguration(
        @s_2("customer") String customer,
        U5.c_2<? super P_2<HashMap<String, Group>>> continuation
    );

    /**
     * The annotation carries no path, so the request target comes entirely from url.
     */
    @f_2
    Object getConnectorConfig(
        @y_2 String url,
        U5.c_2<? super P_2<CustomerContract>> continuation
    );

    @f_2("v1/connector/auth/etp_activation")
    Object getActivationToken(U5.c_2<? super P_2<String>> continuation);
}
