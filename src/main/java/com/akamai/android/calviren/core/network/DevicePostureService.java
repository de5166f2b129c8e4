package com.akamai.android.calviren.core.network;

import okhttp3.RequestBody;

import app.calviren.model.DpsResponse;

import v7.P_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for Device Posture Service (DPS).
 */
public interface DevicePostureService {

    /**
     * Both calls take a RequestBody body and return DpsResponse; this one sends the token under the name
     * DevicePostureSessionToken, the other under Cookie.
     */
    @POST("device-posture/v1/user-signal")
    Object postUserSignal(
        @Header("DevicePostureSessionToken") String deviceToken,
        @Body RequestBody body,
        kotlin.coroutines.Continuation<? super P_2<DpsResponse>> continuation
    );

    @POST("device-posture/v1/user-signal-token")
    Object postUserSignalToken(
        @Header("Cookie") String cookie,
        @Body RequestBody body,
        kotlin.coroutines.Continuation<? super P_2<DpsResponse>> continuation
    );
}
