package app.network

import kotlinx.serialization.json.Json

/**
 * The parser of remediation responses (the tunnel endpoint's 403 bodies) that the component
 * binds as its Json decoder (id 63) and the VPN hands to its remediation handler: [json] decodes
 * them.
 */
class RemediationResponseParser(@JvmField val json: Json)
