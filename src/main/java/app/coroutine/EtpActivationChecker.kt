/*
 * Decides whether ETP is on for the customer in two signed requests: the first fetches a
 * configuration map, a unified-client URL is chosen from it, and the second fetches the contract
 * at that URL. On success the contract's etpEnabled flag is written to settings and returned. A
 * missing profile returns null, and either failed request calls disableEtpIfEnabled and returns
 * Unit.
 */
package app.coroutine

import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import app.eaa.signal.ConnectionManager
import logging.LogTags
import app.network.invokeWithRetryDefault
import app.util2.infoEtp
import com.akamai.android.calviren.core.network.retrofit.SignedTokenRequest
import galreria.CustomerContract
import galreria.Group

internal suspend fun EtpConfigRepository.etpActivationChecker(): Any? {
    val logger = LogTags.sink
    logger.log("isEtpActivatedInUnifiedClient()")
    val customerId = connectorStore.getStringPref("customer")
    val info = connectorStore.getActivationProfile() ?: return null
    val api = epmsService
    logger.infoEtp("fetchConfigurationIndex(customerId: $customerId)")
    val configResult = invokeWithRetryDefault(
        3,
        SignedTokenRequest(api, info.certificate, info.privateKey, customerId, null, 0)
    )
    if (configResult !is ApiSuccess) {
        logger.infoEtp("fetchConfigurationIndex failed: ${configResult as? ApiError}")
        disableEtpIfEnabled()
        return Unit
    }
    val configMap = configResult.data as HashMap<*, *>
    // First non-default key whose group has a unified client, else the default group's URL
    val discoveryKey = configMap.keys.firstOrNull {
        it != "0" && (configMap[it] as Group?)?.unifiedClient != null
    } as String?
    val baseUrl = discoveryKey?.let { (configMap[it] as Group?)?.unifiedClient?.url }
        ?: (configMap["0"] as Group?)?.unifiedClient?.url ?: ""
    logger.infoEtp("fetchContract(url: $baseUrl)")
    val contractResult = invokeWithRetryDefault(
        3,
        SignedTokenRequest(api, info.certificate, info.privateKey, baseUrl, null, 1)
    )
    if (contractResult is ApiSuccess) {
        val etpEnabled = (contractResult.data as CustomerContract).etpEnabled
        (settingsRepository as ConnectionManager).settings.setEnabled(etpEnabled)
        return etpEnabled
    }
    logger.infoEtp("fetchContract failed: ${contractResult as? ApiError}")
    disableEtpIfEnabled()
    return Unit
}
