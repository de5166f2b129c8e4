package app.hostnames

import T2.LogCategory
import alerts.AlertItem
import android.content.Context
import app.time.DateTimeProvider
import com.akamai.android.calviren.R
import common.LogEaaRemediationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The alert for a site that threat protection blocked (VpnEventHandler kinds 0 and 6): built for
 * the blocked host, stored through the remediation logger on [scope] (log returns without waiting
 * for it) and handed back for the service's alert flow.
 */
class EtpBlockedResourceLogger(
    private val context: Context,
    private val logger: LogEaaRemediationResponse,
) {
    fun log(scope: CoroutineScope, host: String?): AlertItem {
        val alert = AlertItem(
            context.getString(R.string.threat_alert_title),
            host.orEmpty(),
            LogCategory.ThreatProtection,
            true,
            DateTimeProvider.now()
        )
        scope.launch { logger.store(alert) }
        return alert
    }
}
