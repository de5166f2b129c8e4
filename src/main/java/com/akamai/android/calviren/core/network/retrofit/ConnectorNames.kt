package com.akamai.android.calviren.core.network.retrofit

/** The mTLS connector API cache, as the ETP-on-connector extensions name it. */
typealias EtpOnApiCache = ConnectorApiCache

/** The mTLS connector API cache, as DeviceActivator takes it. */
typealias EpmsService = ConnectorApiCache
