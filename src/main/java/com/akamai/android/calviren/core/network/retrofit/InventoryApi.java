/*
 * Declares one suspend PUT to v1/inventory/clients that sends an Inventory body and resolves with
 * P_2<String>.
 */
package com.akamai.android.calviren.core.network.retrofit;

import galreria.Inventory;

import v7.P_2;

import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface InventoryApi {

    @PUT("v1/inventory/clients")
    Object postInventoryClients(
        @Body Inventory payload,
        kotlin.coroutines.Continuation<? super P_2<String>> continuation
    );
}
