/*
 * Sends enrollment activations with the enrollment token as a prefixed header value and the token
 * in the request body, so "abc" becomes "epms-eaa=abc" or "epms-etp=abc".
 */
package com.akamai.android.calviren.core.network.retrofit

import requests.ActivateRequest

/**
 * Header-based activation variants. Delegates to the same LegacyActivationApi.
 */
suspend fun ApiWrapper.activateEaaWithHeader(enrollmentToken: String, token: String): Any =
    api.activateEaaIdp("epms-eaa=$enrollmentToken", ActivateRequest(token))

suspend fun ApiWrapper.activateEtpWithHeader(enrollmentToken: String, token: String): Any =
    api.activateEtpNames("epms-etp=$enrollmentToken", ActivateRequest(token))
