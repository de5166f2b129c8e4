/*
 * Turns an intercepted IP packet into a WebSocket tunnel connection. `createWebSocketInfo`
 * allocates an empty `WebSocketInformation` keyed by the packet's flow hash and refuses flows
 * already present in `GlobalState.requests`. `prepareWebSocketInfo` then fills that same instance
 * in one of two ways: it copies from a stored request for the same host, or it matches the host
 * against tunnel endpoint rules, fetches a token and derives the server config and URI. After that
 * it picks the port tuple and calls `connect`. `connect` checks the fields again and packs them
 * into a `WebSocketRequest` for `WebSocketConnector`.
 */
package app.tunnel.websocket

import android.os.Build
import app.dns2.GlobalState
import app.dns2.Packet
import app.dns2.ServerConfig
import app.dns2.TunnelConfig
import app.dns2.TunnelDetails
import app.dns2.TuplesFromPacket
import app.dns2.WebSocketInformation
import app.dns2.WebSocketRequest
import app.dns3.DnsRouting
import app.dns3.HostPatterns
import logging.LogTags
import app.proxy.ProxyUtils
import app.eaa.signal.KeyStore2 as TunnelTokensRepository
import app.tunnel.WebSocketConnector
import app.tunnel2.HostnameRule
import app.tunnel2.IpAddressRule
import app.tunnel2.IpSubnetRule
import app.tunnel2.TunnelEndpoint
import app.tunnel2.TunnelMode
import app.tunnel2.WildcardDomainRule
import app.util2.debugEaa
import app.util2.errorEaaIfEnabled
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.net.util.SubnetUtils
import org.asynchttpclient.DefaultAsyncHttpClient
import org.asynchttpclient.netty.ws.NettyWebSocket
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

object WebSocketTunnelHandler {

    fun connect(
        packet: Packet,
        info: WebSocketInformation,
        outStream: FileOutputStream?,
        onError: Function1<Any?, Any?>,
        coroutineScope: CoroutineScope,
        tunnelTokensRepository: TunnelTokensRepository,
        payloadBuffer: ByteArray,
    ) {
        // A null stream ends the call silently; the method returns Unit, so the caller cannot tell
        // a skipped connection from a started one.
        val out = outStream ?: return

        // Pull all needed fields from the info-bundle
        val tunnelHost   = info.tunnelHostName
        // All of these fields are read from the bundle filled by `prepareWebSocketInfo`; any that
        // are still null stop the call in the guards below.
        val tunnelToken  = info.tunnelToken
        val tunnelConfig = info.tunnelConfiguration
        val uri          = info.uri
        val hostName     = info.hostName
        val config       = info.config
        // When the tuple is null, `isTcp` below is false and the request is sent as "udp", even
        // though `destPort` is chosen from the packet's own TCP flag.
        val tuple        = info.tuplesFromPacket

        // detect TCP vs UDP (IP protocol number 6 is TCP)
        val isTcp = tuple?.protocol == "6".toByte()

        // dest port depends on IP-protocol
        val destPort: Int? = if (packet.isTcp) packet.tcpHeader?.destinationPort
        else packet.udpHeader?.destinationPort

        // The destination address is taken from the live packet rather than from the stored tuple,
        // so it matches the packet passed in now.
        val destIp = packet.ipHeader.destinationAddress.hostAddress

        // guard-clauses
        val accessToken = tunnelToken?.accessToken ?: return
        // Despite its name, this holds the whole matched tunnel configuration (uuid, mode, rule),
        // not just port lists.
        val tcpUdpPorts   = tunnelConfig        ?: return
        val urlStr       = uri                   ?: return
        val srvCfg       = config                ?: return
        // A packet with neither a TCP nor a UDP header yields a null port and is dropped here.
        if (destPort == null || destIp == null) return

        if (tunnelHost == null) return
        // Wildcard rules need the requested host name to be sent along; hostname and IP rules can
        // proceed without one.
        if (tcpUdpPorts.rule is WildcardDomainRule && hostName == null) return

        try {
            // The shared client is read inside the try so that a failure while obtaining it is
            // logged like any other connect error.
            val client: DefaultAsyncHttpClient = WebSocketConnector.client

            // GET the tunnel identifier values
            val tunnelId    = tcpUdpPorts.uuid
            val mode        = tcpUdpPorts.mode
            val rule        = tcpUdpPorts.rule.value
            // Both `IpAddressRule` and `IpSubnetRule` fall into the else branch and are reported
            // as "ip"; only hostname and wildcard rules get their own label.
            val ruleTypeStr = when (tcpUdpPorts.rule) {
                is HostnameRule       -> "hostname"
                is WildcardDomainRule -> "wildcard"
                else                  -> "ip"
            }
            val appVersion    = GlobalState.getAppVersion()
            val deviceDetails = "android-${Build.VERSION.RELEASE}"
            val deviceId      = GlobalState.sessionId
            // A fresh transaction id is made per connect call; if generation throws, the request
            // is still sent with a null id.
            val txId          = try { UUID.randomUUID().toString() } catch (e: Exception) { null }
            val protocol      = if (isTcp) "tcp" else "udp"

            // The argument order must match the `WebSocketRequest` constructor exactly, since all
            // values are passed positionally and several share the String type.
            WebSocketConnector.connect(
                WebSocketRequest(
                    tunnelHost,
                    tunnelId,
                    mode,
                    rule,
                    accessToken,
                    urlStr,
                    destPort,
                    destIp,
                    ruleTypeStr,
                    appVersion,
                    deviceDetails,
                    deviceId,
                    txId,
                    hostName,
                    protocol
                ),
                out,
                onError,
                coroutineScope,
                packet,
                tunnelTokensRepository,
                info,
                payloadBuffer
            )
        } catch (e: Exception) {
                // Exceptions are only logged here and not rethrown, so this method itself never
                // calls `onError` for them.
                errorEaaIfEnabled(LogTags.TUNNEL, e, "WebSocketClient")
        }
    }


    fun createWebSocketInfo(packet: Packet): WebSocketInformation? {
        // Every field starts out null, and the error counter starts at 0, so later null checks can
        // tell which steps have filled the instance.
        val info = WebSocketInformation().apply {
            tunnelHostName        = null
            hostName              = null
            tunnelToken           = null
            tunnelConfiguration   = null
            webSocket             = null
            config                = null
            uri                   = null
            tuplesFromPacket      = null
            tuplesHashValue       = null
            destinationIp         = null
            lastDataReceivedTime  = null
            lastDataSentTime      = null
            isACL                 = null
            syntheticIp           = null
            statusCode            = null
            unauthorizedErrorCount= 0
            last500StatusCodeReceivedTime = null
        }

        // The same hash call, with the same `true` flag, is repeated in step 8 of
        // `prepareWebSocketInfo`, so the key stored here and the one set there agree.
        val key = DnsRouting.computeFlowHash(packet, true)
        // An existing entry for this flow means a connection is already tracked, so null tells the
        // caller not to start another.
        if (GlobalState.requests[key] != null) return null
        info.tuplesHashValue = key
        return info
    }


    /**
     * Needs all three arguments to be non-null. It records status 201 on the info and returns the
     * config's `value`. The token repository is not used here.
     */
    suspend fun handleUnauthorized(info: WebSocketInformation?, config1: TunnelConfig?, tokensRepository: TunnelTokensRepository, outStream: FileOutputStream?): NettyWebSocket? {
        return if (info != null && config1 != null && outStream != null) {

            debugEaa(LogTags.TUNNEL,"========web-socket-status->201===========")
            info.statusCode = 201
            config1.value
        } else {
            null
        }
    }


    /** Fills a fresh [WebSocketInformation] for the given [packet] and host.
     *  Returns the **same instance** on success, or null on failure.  */
    suspend fun prepareWebSocketInfo(
        packet: Packet,
        info: WebSocketInformation?,
        hostName: String?,
        tunnelConfigs: List<TunnelEndpoint>?,
        tokensRepository: TunnelTokensRepository,
        outStream: FileOutputStream?,
        VpnEventHandler: Function1<Any?, Any?>,
        scope: CoroutineScope,
        payload: ByteArray
    ): WebSocketInformation? {

        /* ---------- guards ---------- */
        if (
            (hostName == null || tunnelConfigs == null || info == null || outStream == null))
            // Any missing input makes the whole preparation fail at once, before shared state is
            // read or the info is changed.
            return null

        /* ---------- 1. try existing parameters ---------- */
        val existingWebSocketInformation = GlobalState.requests.values.firstOrNull {
            // Stored entries without a host name are skipped. The stored name is lowercased, and
            // the comparisons below also ignore case.
            val stored = it.hostName?.lowercase(Locale.ROOT) ?: return@firstOrNull false
            stored.equals(hostName, ignoreCase = true) ||
                    "www.$stored".equals(hostName, ignoreCase = true) ||
                    stored.equals("www.$hostName", ignoreCase = true)
        }

        // Reuse copies the tunnel host, rule config, token, server config and URI. Steps 2 to 7
        // are skipped, so no new token fetch happens for a host already being tunnelled.
        if (existingWebSocketInformation != null) {
            /* copy from the existing connection */
            info.tunnelHostName        = existingWebSocketInformation.tunnelHostName
            info.tunnelConfiguration   = existingWebSocketInformation.tunnelConfiguration
            info.hostName              = hostName
            info.tunnelToken           = existingWebSocketInformation.tunnelToken
            info.config                = existingWebSocketInformation.config
            info.uri                   = existingWebSocketInformation.uri
            debugEaa(LogTags.TUNNEL, "existingWebSocketInformation not null $existingWebSocketInformation")


        } else {

            /* ---------- 2. run matcher ---------- */
            val tunnelDetails = ArrayList<TunnelDetails>()
                .apply {
                    // Every endpoint is scanned, and each of its TUNNEL-mode configurations whose
                    // rule matches adds one `TunnelDetails` entry. One host can therefore collect
                    // several matches from several endpoints.
                    tunnelConfigs.forEach { endpoint ->
                        val tunnelMatch = endpoint.configuration
                            .filter { it.mode == TunnelMode.TUNNEL }
                            .filter { cfg ->
                                val rawRuleValue = cfg.rule.value.lowercase(Locale.ROOT)

                                when {
                                    rawRuleValue.equals(hostName, ignoreCase = true) || rawRuleValue.equals("www.$hostName", ignoreCase = true) -> true
                                    // A wildcard rule "example.com" matches any host ending with
                                    // ".example.com", e.g. "api.example.com".
                                    cfg.rule is WildcardDomainRule &&
                                            hostName.endsWith(".$rawRuleValue", ignoreCase = true) -> true
                                    // The subnet test runs only when the host looks like an
                                    // address and the rule value looks like a subnet. Otherwise
                                    // `SubnetUtils` would be handed text it cannot parse.
                                    HostPatterns.addressPattern.matcher(hostName).matches() &&
                                            HostPatterns.subnetPattern.matcher(cfg.rule.value).matches() -> {
                                        val parser = SubnetUtils(cfg.rule.value).apply { isInclusiveHostCount = true }
                                        parser.info.isInRange(hostName)
                                    }
                                    else -> false
                                }
                            }
                        // Each entry pairs the endpoint's hostname, which becomes the tunnel host,
                        // with the single rule configuration that matched.
                        addAll(tunnelMatch.map { TunnelDetails(endpoint.hostname, it) })
                    }
                }.toMutableList()


            // When nothing matched, info stays unfilled and step 4 below returns null.
            if (tunnelDetails.isNotEmpty()) {
                /* ---------- 3. logging here ---------- */
                debugEaa(LogTags.TUNNEL, "====AFTER FETCHING TUNNEL DETAILS INFORMATION============")
                tunnelDetails.forEach { debugEaa(LogTags.TUNNEL, "${it}") }

                when {
                    /* ---------- A. single match with UUID ---------- */
                    tunnelDetails.size == 1 && tunnelDetails[0].tunnelConfiguration?.uuid != null -> {
                        // The fast path applies only when there is exactly one match and that
                        // match has a uuid; one match without a uuid goes to the branches below.
                        ProxyUtils.fillTunnelInfo(hostName, tunnelDetails[0], info)
                    }

                    /* ---------- B. mixed rule sets ---------- */
                    else -> {
                        // The protocol decides the fallback lookup in each branch below: TCP
                        // resolves by host, UDP by address.
                        val isTcp = packet.isTcp

                        /** convenience extractor */
                        fun List<TunnelDetails>.getByRule(clazz: KClass<*>) =
                            firstOrNull { it.tunnelConfiguration?.rule?.let(clazz::isInstance) == true }

                        /* ---------------- B-1 address vs subnet ---------------- */
                        if (
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is HostnameRule } == true } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is IpAddressRule } == true } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is WildcardDomainRule } == true } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is IpSubnetRule } == true } &&

                            tunnelDetails.any { it.tunnelConfiguration?.rule is IpAddressRule } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule is IpSubnetRule }
                        ) {
                            // Taken together, the six checks above hold exactly when there is at
                            // least one address rule and at least one subnet rule; the four
                            // negative checks are then met automatically.
                            val exactCount = ProxyUtils.hasAtMostOneMatch(tunnelDetails, false)

                            // When this helper returns true, the first address rule wins, as long
                            // as it has a uuid. Otherwise the choice is handed to the
                            // protocol-specific lookup.
                            if (exactCount) {
                                tunnelDetails.getByRule(IpAddressRule::class)
                                    ?.let { d ->
                                        if (d.tunnelConfiguration?.uuid != null)
                                            ProxyUtils.fillTunnelInfo(hostName, d, info)
                                    }
                            } else {
                                if (isTcp) {
                                    ProxyUtils.findTunnelByHost(tunnelDetails, hostName, info)
                                } else {
                                    ProxyUtils.findTunnelByAddress(tunnelDetails, hostName, info)
                                }
                            }
                        } else

                        /* ---------------- B-2 hostname vs wildcard ---------------- */
                        if (
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is HostnameRule } == true } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule?.run { this !is WildcardDomainRule } == true } &&

                            tunnelDetails.any { it.tunnelConfiguration?.rule is HostnameRule } &&
                            tunnelDetails.any { it.tunnelConfiguration?.rule is WildcardDomainRule }
                        ) {
                            // As in B-1, the four checks reduce to the presence of both a hostname
                            // rule and a wildcard rule; the `true` flag selects the hostname
                            // variant of the helper.
                            val exactCount = ProxyUtils.hasAtMostOneMatch(tunnelDetails, true)

                            if (exactCount) {
                                // The first hostname rule is chosen over any wildcard rule, and it
                                // is used only when it has a uuid.
                                tunnelDetails.getByRule(HostnameRule::class)
                                    ?.let { d ->
                                        if (d.tunnelConfiguration?.uuid != null)
                                            ProxyUtils.fillTunnelInfo(hostName, d, info)
                                    }
                            } else {
                                if (isTcp) {
                                    ProxyUtils.findTunnelByHost(tunnelDetails, hostName, info)
                                } else {
                                    ProxyUtils.findTunnelByAddress(tunnelDetails, hostName, info)
                                }
                            }
                        } else

                        /* ---------------- B-3 ip-subnet logic (all matches are subnet rules) ---------------- */
                        if (tunnelDetails.all { it.tunnelConfiguration?.rule is IpSubnetRule }) {

                            /* --- gather all subnet strings in deterministic order --- */
                            val subnetMatches = tunnelDetails
                                .mapNotNull { it.tunnelConfiguration?.rule?.value }
                                .toTypedArray()

                            // The list keeps the order in which endpoints and their configurations
                            // were scanned, so ties are settled by that order.
                            debugEaa(LogTags.TUNNEL, "=========SUBNETS MATCHES===${subnetMatches.joinToString(prefix = "[", postfix = "]")}===================")

                            /* --- 1) find the matching subnet with the largest netmask --- */
                            var bestSubnet = ""
                            // `bestEnd` holds the mask integer of the current best subnet; it only
                            // takes effect once `bestSubnet` is no longer empty.
                            var bestEnd = 0L

                            try {
                                // A literal address is parsed directly. If the name cannot be
                                // resolved, the exception skips the whole loop and `bestSubnet`
                                // stays empty.
                                val hostAddr = InetAddress.getByName(hostName)

                                subnetMatches.forEach { subnet ->
                                    val parser  = SubnetUtils(subnet).apply { isInclusiveHostCount = true }
            // Each subnet is parsed again here with the inclusive host count, matching the test
            // that admitted it in step 2.
            val matcher = parser.info

            // The host is tested again against every collected subnet; only those that contain it
            // compete.
            if (matcher.isInRange(hostAddr.hostAddress)) {

                /* the network mask string, e.g. "255.255.0.0" */
                val maskAddr = matcher.netmask
                /* convert each octet → int, build 32-bit mask */
                val parts   = maskAddr.split(".").map(String::toInt)
                val maskInt = parts[0] shl 24 or (parts[1] shl 16) or (parts[2] shl 8) or parts[3]
                /* keep the subnet with the larger mask */
                if (bestSubnet.isEmpty() || maskInt > bestEnd) {
                    // The first subnet in range is always taken because `bestSubnet` is empty. A
                    // later one replaces it only when its mask integer compares greater than the
                    // stored value.
                    bestEnd    = maskInt.toLong()
                    bestSubnet = subnet
                }
            }
        }

                            } catch (e: UnknownHostException) {
                                // Only `UnknownHostException` is caught. Other failures, such as
                                // `SubnetUtils` rejecting a value, leave the method.
                                e.printStackTrace()
                            }

                            // An empty value here means no subnet was chosen; nothing is filled,
                            // and step 4 then returns null.
                            debugEaa(LogTags.TUNNEL, "=========CLOSEST SUBNETS MATCHES===${bestSubnet}===================")

                            if (bestSubnet.isNotEmpty()) {
                                // This counts the entries, from any endpoint, whose subnet text
                                // equals the winner. It is at least 1, because the winner came
                                // from this list.
                                val conflicts = tunnelDetails.filter {
                                    it.tunnelConfiguration?.rule is IpSubnetRule &&
                                            it.tunnelConfiguration!!.rule.value == bestSubnet
                                }.count()

                                // With a single owner, that entry is used directly if it has a
                                // uuid. When two or more endpoints share the same subnet, the
                                // protocol-specific lookup decides.
                                if (conflicts < 2) {
                                    val details = tunnelDetails.find { it.tunnelConfiguration?.rule?.value == bestSubnet }
                                    if (details?.tunnelConfiguration?.uuid != null)
                                        ProxyUtils.fillTunnelInfo(hostName, details, info)
                                } else {
                                    if (isTcp) {
                                        ProxyUtils.findTunnelByHost(tunnelDetails, hostName, info)
                                    } else {
                                        ProxyUtils.findTunnelByAddress(tunnelDetails, hostName, info)
                                    }
                                }
                            }

                        } else

                        /* ---------------- all matches share one hostname, address or wildcard rule type ---------------- */
                        if (
                            tunnelDetails.all { it.tunnelConfiguration?.rule is HostnameRule } ||
                            tunnelDetails.all { it.tunnelConfiguration?.rule is IpAddressRule } ||
                            tunnelDetails.all { it.tunnelConfiguration?.rule is WildcardDomainRule }
                        ) {
                            // With a uniform rule type there is nothing to rank, so the choice is
                            // left to the host or address lookup.
                            if (isTcp) {
                                ProxyUtils.findTunnelByHost(tunnelDetails, hostName, info)
                            } else {
                                ProxyUtils.findTunnelByAddress(tunnelDetails, hostName, info)
                            }
                        }
                    }
                }
            }


           // The whole info is logged after matching so that the fields filled by the branches
           // above can be seen.
           debugEaa(LogTags.TUNNEL,info.toString())

            /* ---------- 4. ensure we have minimum data ---------- */
            val newInfoWebSocket = if (info.tunnelHostName != null &&
                info.tunnelConfiguration != null &&
                info.hostName != null
            ) info else null

            // Any branch that did not fill the tunnel host and configuration, for example when no
            // rule matched or a uuid was missing, ends the preparation here.
            if (newInfoWebSocket == null) {
                debugEaa(LogTags.TUNNEL," not able to fetch tunnel details ${packet} ${hostName} ${tunnelConfigs}")
                return null
            }

            debugEaa(LogTags.TUNNEL,"fetched tunnel details")
            info.tunnelHostName     = newInfoWebSocket.tunnelHostName
            info.tunnelConfiguration= newInfoWebSocket.tunnelConfiguration
            info.hostName           = hostName

            debugEaa(LogTags.TUNNEL,"tunnel details updated successfully")



            /* ---------- 5. token ---------- */
            val newToken = info.tunnelHostName?.let {
                // The token is looked up by tunnel host; a null result, or a null tunnel host,
                // aborts before any connection is made.
                DnsRouting.fetchTunnelToken(tokensRepository, it, false)
            }


            if (newToken == null) {
                debugEaa(LogTags.TUNNEL," not able to fetch tunnel token")
                return null
                }

            info.tunnelToken = newToken

            debugEaa(LogTags.TUNNEL,"tunnel token updated successful")


            /* ---------- 6. config  ---------- */
            val newConfig: ServerConfig? = info.tunnelHostName?.let { hn ->
                // Check if a port is explicitly provided (e.g., ":8080" or ":1234")
                if (hn.contains(":")) {
                    // Port is explicitly provided; extract the hostname and port
                    val uri = hn.substringBefore(":")
                    // The text after the first colon must be a number. For example,
                    // "tunnel.host:8443" gives `ServerConfig("tunnel.host", 8443)`, while a
                    // non-numeric suffix makes `toInt` throw.
                    val port = hn.substringAfter(":").toInt()
                    ServerConfig(uri,port)
                } else {
                    // Default to 443 if no port is provided
                    ServerConfig(hn, 443)
                }
            }

            if (newConfig == null) {
                debugEaa(LogTags.TUNNEL," tunnel config updated failed")
                return null
            }


            info.config = newConfig

            debugEaa(LogTags.TUNNEL,"tunnel config updated successful")


            /* ---------- 7. uri ---------- */
            val newUri = info.config?.let {
                String.format("%s://%s%s", "https", info.config?.serverAddress,"/")
            }


            if (newUri == null) {
                debugEaa(LogTags.TUNNEL," uri updation is failed")
                return null
            }

            info.uri = newUri

            debugEaa(LogTags.TUNNEL,"uri updation is successful")
        }


        /* ---------- 8. tuple from packet ---------- */
        val newTuple = info.tunnelConfiguration?.let { cfg ->
            val ip = packet.ipHeader
            // Both headers are read, but only the one that matches `packet.isTcp` is used below.
            val tcp = packet.tcpHeader
            val udp = packet.udpHeader

            var localTuple: TuplesFromPacket? = null


            if (packet.isTcp) {

                // TCP packets require the matched configuration to have a non-null tcp range list.
                // The loop does not stop early, so when ranges overlap, the last matching range's
                // tuple is kept.
                for (range in cfg.tcp!!) {
                    val min = range.min
                    val max = range.max

                    // A range with min equal to max is one port. Both branches build the same
                    // tuple, so the split changes only how the port is compared.
                    if (min == max) {
                        // Single port
                        if (tcp.destinationPort == min) {
                            localTuple = TuplesFromPacket(
                                tcp.sourcePort,
                                ip.sourceAddress,
                                tcp.destinationPort,
                                ip.destinationAddress,
                                ip.protocol
                            )
                        }
                    } else {
                        // Port range
                        if (tcp.destinationPort in min..max) {
                            // For example, destination port 8080 falls in a range of 8000 to 8100,
                            // so the tuple is built.
                            localTuple = TuplesFromPacket(
                                tcp.sourcePort,
                                ip.sourceAddress,
                                tcp.destinationPort,
                                ip.destinationAddress,
                                ip.protocol
                            )
                        }
                    }
                }
            }
            else {
                // UDP traffic
                for (range in cfg.udp!!) {
                    // UDP packets likewise require a non-null udp range list on the matched
                    // configuration.
                    val min = range.min
                    val max = range.max

                    if (min == max) {
                        // Single port
                        if (udp.destinationPort == min) {
                            localTuple = TuplesFromPacket(
                                udp.sourcePort,
                                ip.sourceAddress,
                                udp.destinationPort,
                                ip.destinationAddress,
                                ip.protocol
                            )
                        }
                    } else {
                        // Port range
                        if (udp.destinationPort in min..max) {
                            // The tuple records the source and destination port and address plus
                            // the IP protocol byte; `connect` later reads that byte to tell TCP
                            // (6) from UDP.
                            localTuple = TuplesFromPacket(
                                udp.sourcePort,
                                ip.sourceAddress,
                                udp.destinationPort,
                                ip.destinationAddress,
                                ip.protocol
                            )
                        }
                    }
                }

            }

            // Null here means the destination port is outside every configured range, so the flow
            // is not tunnelled.
            localTuple
        }

        if (newTuple == null) {
            debugEaa(LogTags.TUNNEL," updating the tuple-packet and hash-value is failed")
            return null
        }

        info.tuplesFromPacket = newTuple
        // The hash is computed again, so info entries that skipped `createWebSocketInfo` still end
        // up keyed the same way.
        info.tuplesHashValue  = DnsRouting.computeFlowHash(packet, true)

        debugEaa(LogTags.TUNNEL,"updating the tuple-packet and hash-value is successful")


        // The packet's destination address is kept as the synthetic IP for this flow.
        info.syntheticIp = newTuple.dstIp.hostAddress
        debugEaa(LogTags.TUNNEL,"synthetic ip set in websocket info")

        /* ---------- 9. connect ---------- */
        WebSocketTunnelHandler.connect(packet, info, outStream, VpnEventHandler, scope, tokensRepository, payload)

        /* ---------- 10. final check ---------- */
        return if (
            info.tunnelHostName       != null &&
            info.hostName             != null &&
            info.tunnelToken          != null &&
            info.tunnelConfiguration  != null &&
            info.config               != null &&
            info.uri                  != null &&
            info.tuplesFromPacket     != null &&
            info.tuplesHashValue      != null
        ) info else null
    }

}
