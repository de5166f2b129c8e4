/*
 * Declares one multipart POST to logs: a file part plus four text parts named deviceId, type,
 * connectorID and customerID, with a Unit result.
 */
package com.akamai.android.calviren.core.network.retrofit;

import P5.A_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import v7.P_2;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LogsApi {

    @Multipart
    @POST("logs")
    Object postLogs(
        @Part MultipartBody.Part file,
        @Part("deviceId") RequestBody deviceId,
        @Part("type") RequestBody type,
        @Part("connectorID") RequestBody connectorId,
        @Part("customerID") RequestBody customerId,
        kotlin.coroutines.Continuation<? super P_2<kotlin.Unit>> continuation
    );
}
