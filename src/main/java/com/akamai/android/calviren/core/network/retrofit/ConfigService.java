package com.akamai.android.calviren.core.network.retrofit;

import model.EaacConfResponse;

import v7.P_2;

import x7.f_2;

interface ConfigService {

    /**
     * The only argument is the continuation, and the path eaac/conf has no placeholders.
     */
    @f_2("eaac/conf")
    Object getEaacConf(U5.c_2<? super P_2<EaacConfResponse>> continuation);
}
