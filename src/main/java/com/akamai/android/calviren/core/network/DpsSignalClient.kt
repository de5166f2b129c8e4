/*
 * Posts device signal JSON as a text/plain body through a service interface that is picked once
 * per instance from the base URL. sendDpsSignal2 sends to the URL it is given and wraps the
 * outcome in ApiSuccess or ApiFailure. sendDpsSignalPerClient3 puts that value in a cookie and
 * reduces the outcome to a Boolean. In both, any Exception raised inside the try becomes a return
 * value instead of propagating.
 */
package com.akamai.android.calviren.core.network

import apiservice.ApiServiceFactory
import app.calviren.model.PostureSignalTask as ApiError
import app.calviren.model.Failure as ApiFailure
import app.calviren.model.Success as ApiSuccess
import app.calviren.model.ErrorCodeException as GenericError
import app.calviren.model.NoNetworkError
import app.cas.model.CasPayload as DpsSignalResult
import app.util3.ComposeUtils
import java.net.UnknownHostException

class DpsSignalClient(
    baseUrl: String,
    dpsApiService: ApiServiceFactory,
    casApiService: ApiServiceFactory,
) {
    /**
     * dpsApiService is used only when baseUrl contains, ignoring case, one of the four listed host
     * names; every other URL goes through casApiService.
     */
    val api: DevicePostureService =
        (if (!baseUrl.contains("dps.service-one.example", true) &&
            !baseUrl.contains("dps.stage.service-one.example", true) &&
            !baseUrl.contains("casapi.service-two.example", true) &&
            !baseUrl.contains("casapi-sandbox.service-two.example", true)
        ) casApiService else dpsApiService).createRetrofit(baseUrl).k(DevicePostureService::class.java)

    /**
     * Sends device signals to the DPS for collection
     */
    suspend fun sendDpsSignal2(dpsUrl: String, signalJson: String) = try {
        y7.d_2.a.b("sendDpsSignal(signalJson: $signalJson)")

        val reqBody = ComposeUtils.createRequestBody(signalJson, r7.j_2.n0("text/plain"))
        val apiResponse = api.postUserSignal(dpsUrl, reqBody)
        val isSuccessful = apiResponse.a.c()
        // This is null when apiResponse.b is null, and it is still wrapped, so ApiSuccess can
        // carry a null body.
        val body = apiResponse.b?.toString()
        ApiSuccess(DpsSignalResult(body, isSuccessful))
    } catch (e: Exception) {
        y7.d_2.a.e("sendDpsSignal -> ex: $e")
        // An unresolvable host maps to NoNetworkError; any other exception keeps its message and
        // gets the code 1.
        val msg: ApiError = when (e) {
            is UnknownHostException -> NoNetworkError
            else -> GenericError(e.message, 1)
        }
        ApiFailure(msg)
    }

    /**
     * Sends device per client signal to the DPS
     */
    suspend fun sendDpsSignalPerClient3(dpsUrl: String, signalJson: String): Boolean = try {
        y7.d_2.a.b("sendDpsSignalPerClient(signalJson: $signalJson)")
        // Here dpsUrl is sent as the cookie value, not as the request target.
        val cookie = "dps-signal-cookie=$dpsUrl"
        val reqBody = ComposeUtils.createRequestBody(signalJson, r7.j_2.n0("text/plain"))
        val apiResponse = api.postUserSignalToken(cookie, reqBody)
        val response = apiResponse.a
        y7.d_2.a.b("dps response.code: ${response.g}")

        //return false, if status code is 410(Gone), 412(Precondition failed) or outside 200..300
        if (listOf(410, 412).contains(response.g) ||
            200 > response.g ||
            response.g >= 301
        ) false
        else {
            response.c()
        }
    } catch (e: Exception) {
        y7.d_2.a.d("sendDpsSignalPerClient", e)
        false
    }
}
