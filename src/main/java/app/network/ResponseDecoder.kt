package app.network

import kotlinx.serialization.json.Json

/** The Json a remediation response (a 403 body of the tunnel endpoint) is decoded with. */
class ResponseDecoder(@JvmField val json: Json)
