/*
 * Keeps the clientBuilder and retrofitBuilder passed in, next to an insertion-ordered map from
 * Integer keys to InventoryApi services.
 */
package com.akamai.android.calviren.core.network.retrofit;

import java.util.LinkedHashMap;

import T6.t_2;

import v7.S_2;

import e6.j_2;

public final class ApiClientHolder {

    public final LinkedHashMap<Integer, InventoryApi> cache;
    public final t_2 clientBuilder;
    public final S_2 retrofitBuilder;

    public ApiClientHolder(t_2 clientBuilder, S_2 retrofitBuilder) {
        j_2.f(clientBuilder, "clientBuilder");
        j_2.f(retrofitBuilder, "retrofitBuilder");
        this.clientBuilder = clientBuilder;
        this.retrofitBuilder = retrofitBuilder;
        // The map starts empty; the constructor adds no entries to it.
        this.cache = new LinkedHashMap<>();
    }
}
