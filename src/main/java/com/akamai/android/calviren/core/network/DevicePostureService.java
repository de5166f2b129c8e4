package com.akamai.android.calviren.core.network;

import T6.y_2;

import app.calviren.model.DpsResponse;

import v7.P_2;

import x7.a_2;
import x7.i_2;
import x7.o_2;

/**
 * Retrofit service for Device Posture Service (DPS).
 */
interface DevicePostureService {

    /**
     * Both calls take a y_2 body and return DpsResponse; this one sends the token under the name
     * DevicePostureSessionToken, the other under Cookie.
     */
    @o_2("device-posture/v1/user-signal")
    Object postUserSignal(
        @i_2("DevicePostureSessionToken") String deviceToken,
        @a_2 y_2 body,
        U5.c_2<? super P_2<DpsResponse>> continuation
    );

    @o_2("device-posture/v1/user-signal-token")
    Object postUserSignalToken(
        @i_2("Cookie") String cookie,
        @a_2 y_2 body,
        U5.c_2<? super P_2<DpsResponse>> continuation
    );
}
