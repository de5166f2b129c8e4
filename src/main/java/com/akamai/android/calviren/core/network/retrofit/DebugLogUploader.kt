/*
 * Uploads a log file and four text fields as one multipart request, through an api that is built
 * once in init from the caller's call factory. uploadDebugLogs returns response.a.c() and has no
 * catch, so any exception from the request reaches the caller.
 */
package com.akamai.android.calviren.core.network.retrofit

import requests.AgentSmithLogsRequest
import app.util3.ComposeUtils

class DebugLogUploader(okhttpCallFactory: T6.d_2) {
    val textMediaType: T6.q_2 = r7.j_2.n0("text/plain;charset=utf-8")
    val api: LogUploadApi

    init {
        val builder = v7.S_2()
        // The base URL is the logs server's (BaseUrls may point it elsewhere); only the call
        // factory comes from the caller.
        builder.a(com.akamai.android.calviren.core.network.BaseUrls.resolve("https://logs.service-one.example/api/v1/"))
        builder.a = okhttpCallFactory
        builder.c.add(v7.b_2(2))
        api = builder.b().k(LogUploadApi::class.java)
    }

    suspend fun uploadDebugLogs(agentSmithLogsRequest: AgentSmithLogsRequest) =
        with(agentSmithLogsRequest) {
            val logFileName: String? = logFile.name
            val requestFile = T6.w_2(r7.j_2.n0("multipart/form-data"), logFile)
            /* Form-data part for the log file */
            val disposition = buildString {
                append("form-data; name=")
                t0.c_2.q(this, "debug_logs")
                if (logFileName != null) {
                    append("; filename=")
                    t0.c_2.q(this, logFileName)
                }
            }
            val headers = D6.c_2(3).apply { e("Content-Disposition", disposition) }.f()
            // If either header is present, require throws IllegalArgumentException before anything
            // is sent.
            require(headers.b("Content-Type") == null) { "Unexpected header: Content-Type" }
            require(headers.b("Content-Length") == null) { "Unexpected header: Content-Length" }
            val body = T6.r_2(headers, requestFile)
            // Each text field gets the same text/plain;charset=utf-8 type from textMediaType.
            val acid = ComposeUtils.createRequestBody(deviceId, textMediaType)
            val logType = ComposeUtils.createRequestBody(type, textMediaType)
            val connectorId = ComposeUtils.createRequestBody(connectorId, textMediaType)
            val customerId = ComposeUtils.createRequestBody(customerId, textMediaType)

            // The argument order here must match the parameter order of postLogs: file, device id,
            // type, connector id, customer id.
            val response = api.postLogs(body, acid, logType, connectorId, customerId)
            response.a.c()
        }
}
