package app.settings.impl

import app.entity.EtpPolicyEntity
import app.etp.PolicyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.LogTags

/**
 * A flow of the stored rows of [source] mapped by [kind]. Kind 5: the etp_policy row decoded into
 * the policy with [owner]'s (a PolicyRepository) json and serializer; no row, or a row that does
 * not decode (logged), gives null.
 */
class MappedFlow(
    @JvmField val kind: Int,
    @JvmField val source: Flow<*>,
    @JvmField val owner: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            5 -> source.collect { row ->
                val repository = owner as PolicyRepository
                val policy = (row as EtpPolicyEntity?)?.let {
                    try {
                        repository.json.decodeFromString(repository.serializer, it.data)
                    } catch (e: Exception) {
                        LogTags.logError("EtpPolicyRepository", e)
                        null
                    }
                }
                collector.emit(policy)
            }
            else -> throw UnsupportedOperationException("MappedFlow kind $kind")
        }
    }
}
