package app.auth2

import app.client.ClientConfig
import app.model.AuthRequestParams
import logging.LogTags

/**
 * The IdP's OIDC discovery document for [idpBase] fetched again (DpsEndpointUseCase, before every
 * Settings sync): its endpoints, or null when the fetch fails.
 */
suspend fun getIntervalDiscovery(api: ClientConfig, idpBase: String): AuthRequestParams? {
    val configuration = api.idpRepository.fetchIdpConfiguration2(idpBase).getOrElse {
        LogTags.debug("getIntervalDiscovery failed: $it")
        return null
    }
    return discoveryEndpoints(configuration)
}

/**
 * The endpoints a discovery document names: authorization and token endpoints, and the two DPS
 * endpoints from the document's own entries "dps_endpoint_1" / "dps_endpoint_2" (null when it
 * names none).
 */
fun discoveryEndpoints(configuration: P6.k): AuthRequestParams {
    val doc = configuration.configuration.discoveryDoc?.docJson
    fun entry(name: String): String? = doc?.optString(name)?.takeIf { it.isNotEmpty() }
    return AuthRequestParams(
        configuration.a.toString(),
        configuration.b.toString(),
        entry("dps_endpoint_1"),
        entry("dps_endpoint_2"),
    )
}
