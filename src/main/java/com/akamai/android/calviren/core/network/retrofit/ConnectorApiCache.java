/*
 * Builds at most one ConnectorApi per str.hashCode(). On a lookup miss it passes str and the
 * private key to AppUtils.installClientCertificate together with the shared clientBuilder. It then
 * wraps that builder in a new client, sets the client on the shared retrofitBuilder, creates the
 * service and caches it.
 */
package com.akamai.android.calviren.core.network.retrofit;

import java.security.PrivateKey;
import java.util.LinkedHashMap;

import app.util.AppUtils;

import T6.t_2;
import T6.u_2;

import v7.S_2;

import e6.j_2;

public final class ConnectorApiCache {
    public final LinkedHashMap<Integer, ConnectorApi> cache = new LinkedHashMap<>();
    public final t_2 clientBuilder;
    public final S_2 retrofitBuilder;

    public ConnectorApiCache(t_2 clientBuilder, S_2 retrofitBuilder) {
        j_2.f(clientBuilder, "clientBuilder");
        j_2.f(retrofitBuilder, "retrofitBuilder");
        this.clientBuilder = clientBuilder;
        this.retrofitBuilder = retrofitBuilder;
    }

    public static final ConnectorApi getOrCreateConnectorApi(ConnectorApiCache connectorApiCache, String str, PrivateKey privateKey) {
        connectorApiCache.getClass();
        // A null str throws NullPointerException here. For example, "abc" gives 96354, so a second
        // call with "abc" returns the stored service without touching either builder.
        int iHashCode = str.hashCode();
        LinkedHashMap<Integer, ConnectorApi> linkedHashMap = connectorApiCache.cache;
        ConnectorApi connectorApi = linkedHashMap.get(Integer.valueOf(iHashCode));
        if (connectorApi != null) {
            return connectorApi;
        }
        AppUtils.installClientCertificate(connectorApiCache.clientBuilder, str, privateKey);
        u_2 client = new u_2(connectorApiCache.clientBuilder);
        S_2 builder = connectorApiCache.retrofitBuilder;
        builder.getClass();
        // Each miss overwrites this field on the shared builder.
        builder.a = client;
        Object service = builder.b().k(ConnectorApi.class);
        ConnectorApi connectorApi2 = (ConnectorApi) service;
        linkedHashMap.put(Integer.valueOf(iHashCode), connectorApi2);
        j_2.e(service, "also(...)");
        return (ConnectorApi) service;
    }
}
