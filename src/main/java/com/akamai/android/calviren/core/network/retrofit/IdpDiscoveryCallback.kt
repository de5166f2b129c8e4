package com.akamai.android.calviren.core.network.retrofit

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Receives the IdP's OIDC discovery document for IdpRepository.fetchIdpConfiguration2 and resumes
 * its coroutine with the configuration, or with the failure AppAuth reports.
 */
class IdpDiscoveryCallback(
    private val continuation: Continuation<Result<P6.k>>,
    @Suppress("UNUSED_PARAMETER") repository: IdpRepository,
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        if (serviceConfiguration != null) {
            continuation.resume(Result.success(P6.k(serviceConfiguration)))
        } else {
            continuation.resume(Result.failure(ex ?: IllegalStateException("no discovery document")))
        }
    }
}
