package app.tunnel2

import N1.RoomTransactions
import N1.w_2 as RoomQuery
import app.activation2.QueryTask
import app.activation2.TunnelStore
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import entity.TunnelRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The remote-access tunnel endpoints, read from `tunnel_endpoints` (EaaDatabase) through its DAO
 * [dao]: each row is an endpoint host and its configurations as a JSON array. A configuration is
 * an object {"acceleration", "exceptions": [rule], "rule": rule, "mode": TunnelMode name, "uuid",
 * "tcp": [{"min", "max"}], "udp": [...]}; a rule is {"type": "hostname" | "ip_subnet" |
 * "ip_address" | "wildcard_domain", "value"}.
 */
class TunnelEndpointsRepository(
    private val dao: TunnelStore,
    private val json: Json,
) {
    /** The stored endpoints, emitted again whenever `tunnel_endpoints` changes. */
    fun observeEndpoints(): Flow<List<TunnelEndpoint>> =
        RoomTransactions.createFlow(
            dao.database as EaaDatabase_Impl,
            false,
            arrayOf("tunnel_endpoints"),
            QueryTask(23, dao, RoomQuery.c(0, "SELECT * FROM tunnel_endpoints"))
        ).map { rows -> (rows as List<TunnelRow>).map { toEndpoint(it) } }

    /** The same endpoints under the name the VPN start check reads them by. */
    fun getTunnelEndpoints(): Flow<List<TunnelEndpoint>> = observeEndpoints()

    private fun toEndpoint(row: TunnelRow): TunnelEndpoint =
        TunnelEndpoint(row.endpoint, json.parseToJsonElement(row.config).jsonArray.map { configuration(it.jsonObject) })

    private fun configuration(obj: JsonObject): TunnelConfiguration =
        TunnelConfiguration(
            obj["acceleration"]?.jsonPrimitive?.booleanOrNull ?: false,
            (obj["exceptions"] as? JsonArray)?.map { rule(it.jsonObject) } ?: emptyList<ExceptionRule>(),
            rule(obj.getValue("rule").jsonObject),
            obj["mode"]?.jsonPrimitive?.content?.let { TunnelMode.valueOf(it) },
            obj["uuid"]?.jsonPrimitive?.content,
            ports(obj["tcp"]),
            ports(obj["udp"])
        )

    private fun rule(obj: JsonObject): ExceptionRule {
        val value = obj.getValue("value").jsonPrimitive.content
        return when (val type = obj.getValue("type").jsonPrimitive.content) {
            "hostname" -> HostnameRule(value)
            "ip_subnet" -> IpSubnetRule(value)
            "ip_address" -> IpAddressRule(value)
            "wildcard_domain" -> WildcardDomainRule(value)
            else -> throw IllegalArgumentException("unknown tunnel rule type $type")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ports(element: JsonElement?): List<PortsRange> =
        (element as? JsonArray)?.map {
            json.decodeFromJsonElement(PortsRange.Companion.serializer() as kotlinx.serialization.KSerializer<PortsRange>, it)
        } ?: emptyList()
}
