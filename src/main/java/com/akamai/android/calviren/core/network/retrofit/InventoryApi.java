package com.akamai.android.calviren.core.network.retrofit;

import galreria.Inventory;

import v7.P_2;

import x7.a_2;
import x7.p_2;

interface InventoryApi {

    /**
     * Sends the Inventory payload and reads the response body as a String.
     */
    @p_2("v1/inventory/clients")
    Object postInventoryClients(
        @a_2 Inventory payload,
        U5.c_2<? super P_2<String>> continuation
    );
}
