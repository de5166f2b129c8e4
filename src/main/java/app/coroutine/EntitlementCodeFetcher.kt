/*
 * Fetches the entitlement code with the stored activation profile's certificate and private key,
 * passing 3 to invokeWithRetryDefault; returns null with no profile or a non-success result.
 */
package app.coroutine

import app.calviren.model.ApiSuccess
import logging.LogTags
import app.network.invokeWithRetryDefault
import app.util2.infoEtp
import com.akamai.android.calviren.core.network.retrofit.EtponKeyCoroutine

internal suspend fun entitlementCodeFetcher(config: EtpConfigRepository): String? {
    val logger = LogTags.sink
    logger.log("fetchEtpEntitlementCode()")
    val info = config.connectorStore.getActivationProfile() ?: return null
    val api = config.epmsService
    logger.infoEtp("fetchEntitlementCode()")
    val success = invokeWithRetryDefault(
        3,
        EtponKeyCoroutine(api, info.certificate, info.privateKey)
    ) as? ApiSuccess ?: return null
    // A null payload yields null; a non-String payload throws ClassCastException.
    return success.data as String?
}
