/*
 * Declares one suspend GET to eaac/conf that resolves with P_2<EaacConfResponse>.
 */
package com.akamai.android.calviren.core.network.retrofit;

import model.EaacConfResponse;

import v7.P_2;

import retrofit2.http.GET;

interface ConfigService {

    @GET("eaac/conf")
    Object getEaacConf(kotlin.coroutines.Continuation<? super P_2<EaacConfResponse>> continuation);
}
