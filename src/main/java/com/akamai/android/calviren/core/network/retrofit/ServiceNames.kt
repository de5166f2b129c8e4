package com.akamai.android.calviren.core.network.retrofit

/*
 * Names under which the callers reach the services of this package (one thing, several names).
 */

/** The etponcapi client (the ETP extensions take it as their receiver). */
typealias DotRepository = EtpOnConRepository

/** The etponcapi client as VpnMonitor (CAS key authorize / rotate) holds it. */
typealias CasService = EtpOnConRepository

/** The connector activation client, as DeviceActivator takes it. */
typealias EpmsRegistrationService = ApiWrapper

/** The logs server's upload service. */
typealias LogUploadApi = LogsApi

/** The IdP's token answer to a session token exchange. */
typealias StsToken = model.OidcTokenResponse

/** The IdP's CAS token answer (text). */
typealias CasTokenResponse = String
