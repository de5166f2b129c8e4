package com.akamai.android.calviren.core.network.retrofit;

import P5.A_2;

import T6.r_2;
import T6.y_2;

import v7.P_2;

import x7.l_2;
import x7.o_2;
import x7.q_2;

interface LogsApi {

    /**
     * The file part has no name. The other parts use these exact keys, including the capitalised
     * ID suffix.
     */
    @l_2
    @o_2("logs")
    Object postLogs(
        @q_2 r_2 file,
        @q_2("deviceId") y_2 deviceId,
        @q_2("type") y_2 type,
        @q_2("connectorID") y_2 connectorId,
        @q_2("customerID") y_2 customerId,
        U5.c_2<? super P_2<A_2>> continuation
    );
}
