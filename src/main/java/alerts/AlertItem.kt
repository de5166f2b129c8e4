package alerts

import T2.LogCategory
import kotlinx.datetime.Instant

/**
 * An alert of the running VPN (a blocked site, a blocked app with its remediation messages): what
 * the service emits on its alert flow and stores as a `diagnostic_logs` row (see
 * common.LogEaaRemediationResponse.store).
 */
class AlertItem(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val type: LogCategory,
    @JvmField val activity: Boolean,
    @JvmField val occurredAt: Instant,
) {
    override fun toString(): String = "AlertItem(title=$title, description=$description, type=$type, activity=$activity, occurredAt=$occurredAt)"
}
