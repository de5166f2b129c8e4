package accesslog

import T2.LogCategory
import kotlinx.datetime.Instant

/** One entry of the access log: a tunnel's result for an app ([title] host:port, [description] the result); [occurredAt] null means now. */
class AccessEntry(
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val type: LogCategory,
    @JvmField val occurredAt: Instant?,
)
