package app.etp2

import kotlinx.datetime.Instant

/**
 * The DNS auth token that etponcapi authorize issues, under the name the ETP repositories and the
 * VPN use: it is the stored [EtpDnsAuthenticationToken] (encrypted prefs, "etp_dns_auth_token").
 * The answer's auth key is its answerX, the access token its nevada.
 */
typealias DnsAuthenticationToken = EtpDnsAuthenticationToken

/** Builds the token from the authorize answer: [authKey] and [accessToken], valid until [expiry]. */
fun DnsAuthenticationToken(
    authKey: String,
    accessToken: String,
    expiry: Instant,
    @Suppress("UNUSED_PARAMETER") fromAnswer: Unit = Unit,
): DnsAuthenticationToken =
    EtpDnsAuthenticationToken(authKey, accessToken, expiry)

/** The auth key of the authorize answer (answerX). */
val EtpDnsAuthenticationToken.authKey: String get() = answerX

/** The access token of the authorize answer (nevada). */
val EtpDnsAuthenticationToken.accessToken: String get() = nevada

/** The auth key under the VPN's name. */
val EtpDnsAuthenticationToken.answer: String get() = answerX

/** The access token under the VPN's name. */
val EtpDnsAuthenticationToken.token: String get() = nevada
