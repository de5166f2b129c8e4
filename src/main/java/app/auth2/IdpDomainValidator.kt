/*
 * Turns user input into an identity-provider request. Input matching the first pattern is split
 * into candidate domains directly. For input matching the second pattern, the host is parsed from
 * the URI and then split. Candidates are fetched one at a time on the syncer's dispatcher, and the
 * first domain that returns parameters goes to the callback. The return there skips dotQ. If no
 * candidate matches, or an exception is thrown, dotQ runs instead.
 */
package app.auth2

import android.net.Uri
import app.hostnames.HostnameSyncer
import functions.Producer
import app.eaa.signal.RemoteFetchCoroutine
import logging.LogTags
import app.net.DomainUtils
import app.session.AuthRequestHolder
import app.ui.Callback
import kotlinx.coroutines.withContext

class IdpDomainValidator(val hostnameSyncer: HostnameSyncer) {
    suspend operator fun invoke(domainOrUrl: String, domainResponseListener: Callback, dotQ: Producer) {
        try {
            val splitDomains = when {
                // When this call returns true, no candidates are built and control falls through
                // to dotQ.
                m6.k.z0(domainOrUrl, "_", false) -> null
                m1.b_2.a.matcher(domainOrUrl).matches() -> DomainUtils.domainCandidates(domainOrUrl)
                m1.b_2.b.matcher(domainOrUrl).matches() -> {
                    val uri = Uri.parse(domainOrUrl)
                    uri?.host?.let { DomainUtils.domainCandidates(it) }
                }
                else -> null
            }
            if (splitDomains != null) {
                // The first candidate that yields request parameters wins
                for (domain in splitDomains) {
                    val authRequestParams = withContext(hostnameSyncer.dispatcher, RemoteFetchCoroutine(hostnameSyncer, domain, null))
                    if (authRequestParams != null) {
                        domainResponseListener(AuthRequestHolder(domain, authRequestParams))
                        return
                    }
                }
            }
            dotQ()
        } catch (ex: Exception) {
            LogTags.error("An IdP validation exception", ex)
            dotQ()
        }
    }
}
