/*
 * Uploads a debug log file through a DebugLogUploader, tagged with the device id, a fixed owner
 * string, and the connector and customer ids from the connector store, and returns the uploader's
 * Boolean result.
 */
package app.eaa.signal

import app.activation2.DeviceActivator
import app.coroutine.EtpConfigRepository
import com.akamai.android.calviren.core.network.retrofit.DebugLogUploader
import java.io.File
import logging.LogTags
import requests.AgentSmithLogsRequest

class AgentSmithUploader(
    private val agentSmithNetworkService: DebugLogUploader,
    private val settings: EtpConfigRepository,
    private val repository: DeviceActivator,
) {
    suspend fun sendFilesToAgentSmith(logFile: File, appVersion: String): Boolean {
        try {
            LogTags.instance.log("sendFilesToAgentSmith(appVersion: $appVersion, file size: ${logFile.length()})")
            // This cast and the two below throw if the value is null or not a String, and the
            // catch then turns that into false.
            val deviceId = repository.delegate as String
            val deviceOwner = "AZTCv1"
            val connectorId = settings.connectorStore.getString("connector_id") as String
            val customerId = settings.connectorStore.getString("customer") as String
            val request = AgentSmithLogsRequest(logFile, deviceId, deviceOwner, connectorId, customerId)
            return agentSmithNetworkService.uploadDebugLogs(request)
        } catch (e: Exception) {
            LogTags.instance.logError("sendFilesToAgentSmith", e)
        }
        return false
    }
}
