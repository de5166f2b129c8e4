/*
 * Decides how each DNS query from the device is handled and processes the answers that come back.
 * routePacket checks the bypass lists, walled garden mode, the config state and GlobalState.state,
 * then either answers the query itself through bypassDomain or queues the packet for DoT or DoU.
 * handleAnswer, handleAnswerAsync, handleBlockedSite and handleError act on the outcome using the
 * result string passed in, writing DomainEtpStatus entries to DnsCache and, for local peers,
 * rebuilt response packets to the output stream. isBypassed and findClosestCorporateIp share
 * matchesIpv4, ipv6Matchers and createMatcher for exact and CIDR address matching.
 * handleAnswerAsync sets GlobalState.hostName, and handleError reads it.
 */
package app.dns3

import android.net.InetAddresses
import app.dns2.DnsCache
import app.dns2.GlobalState
import app.dns2.IpUdpPacket
import app.dns2.Packet
import app.eaa.signal.KeyStore2
import app.eaa.signal.SyntheticIpRepository
import app.eaa.signal.TunnelTokenFetcher
import app.etp2.DnsErrorCode
import app.etp2.DomainEtpStatus
import app.etp2.DotMode
import app.etp2.NetworkConfig
import app.helper.LifecycleHelper
import app.network.util.AppUtils
import app.proxy.ProxyUtils
import app.tunnel2.TunnelToken
import app.util2.debugEaa
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.util2.infoEtp
import app.ztc.model.DnsProtocol
import cidr.IpMatcher
import cidr.Ipv4Cidr
import cidr.Ipv6Cidr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l7.a_2
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Message
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import y7.d_2
import java.io.FileOutputStream
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.regex.Pattern

object DnsRouting {

    fun isBypassed(domain: String?, bypassDomains: List<String>?, bypassIpv4: List<String>?, bypassIpv6: List<String>?): Boolean {
        // Null and empty lists count the same. A non-empty list of any one kind is enough to go on
        // to the checks below.
        if (domain == null || ((bypassDomains == null || bypassDomains.isEmpty()) && (bypassIpv4 == null || bypassIpv4.isEmpty()) && (bypassIpv6 == null || bypassIpv6.isEmpty()))) {
            debugEtp(d_2.a, "etp config null or empty for $domain")
            return false
        }

        // domain without its trailing dots
        var tempDomain = ""
        // Scans back from the last character to the first one that is not a dot. Example:
        // "host.example.." becomes "host.example". The IP checks below still receive the untrimmed
        // domain.
        for (i in domain.lastIndex downTo 0) {
            if (domain[i] == '.') {
                continue
            }

            tempDomain = domain.substring(0, i + 1)
            break
        }

        // The configured region name is never bypassed, even if a list contains it.
        if (tempDomain == GlobalState.region) {
            return false
        }

        // Only when the a_2.e.a check passes is the domain compared with the IPv4 list, both
        // exactly and by subnet.
        if (a_2.e.a(domain)) {
            if (matchesIpv4(domain, bypassIpv4)) return true
        }

        if (a_2.e.b(domain)) {
            // Both sides are normalised through expandIpv6 before comparing, so differently
            // written forms of one address compare equal.
            val ipv6 = expandIpv6(domain)
            if (bypassIpv6 != null && bypassIpv6.isNotEmpty()) {
                for (ip in bypassIpv6) {
                    val bypassIp = expandIpv6(ip)
                    if (bypassIp == ipv6) {
                        debugEtp(d_2.a, "Ipv6 match found for ip : $domain")
                        return true
                    }
                }
            }

            // A second pass for CIDR entries only. ipv6Matchers expands the address part of each
            // entry so that it fits the full-form pattern in createMatcher.
            if (bypassIpv6 != null) {
                val finalIpv6 = ipv6
                val matchers = ipv6Matchers(bypassIpv6.filter { it.contains("/") }) { ip -> expandIpv6(ip) }
                if (matchers.any { matcher -> matcher.contains(finalIpv6) }) {
                    debugEtp(d_2.a, "Ipv6 subnet match found for ip : $domain")
                    return true
                }
            }
        }

        if (bypassDomains != null && bypassDomains.isNotEmpty()) {
            for (bypassDomain in bypassDomains) {
                if (bypassDomain == tempDomain || ("www." + bypassDomain) == tempDomain || ("www." + tempDomain) == bypassDomain) {
                    debugEtp(d_2.a, "Complete match found for bypass Domain : $tempDomain")
                    return true
                }
            }
        }

        // The leading dot makes the match stop at a label boundary, so bypass "example.com" covers
        // "a.example.com" but not "badexample.com".
        if (bypassDomains != null && bypassDomains.isNotEmpty()) {
            for (bypassDomain in bypassDomains) {
                if (tempDomain.endsWith(".$bypassDomain")) {
                    debugEtp(d_2.a, "dns suffix match found for bypass Domain : $tempDomain")
                    return true
                }
            }
        }

        return false
    }

    /**
     * Entry point for a query. The packet is dropped on an empty domain, answered locally when
     * bypassed, held back in walled garden mode, and otherwise offered to one of the two queues.
     * The vpnIssueHandler and vpnEventHandler callbacks are how the caller learns about each
     * outcome.
     */
    fun routePacket(
        packet: Packet,
        deviceToNetworkDoTQueue: ConcurrentLinkedQueue<Packet>,
        deviceToNetworkDoUQueue: ConcurrentLinkedQueue<Packet>,
        domain: String?,
        walledGardenMode: Boolean,
        etpConfig: NetworkConfig?,
        vpnIssueHandler: (DnsErrorCode, String) -> Unit,
        vpnEventHandler: (Boolean) -> Unit,
        vpnOutput: FileOutputStream?
    ) {
        if (domain == null || domain.isEmpty()) {
            debugEtp(d_2.a, "invalid domain name checkForETPOn")
            return
        }

        if (isBypassed(domain, etpConfig?.bypassDomains, etpConfig?.bypassIpv4, etpConfig?.bypassIpv6)) {
            debugEtp(d_2.a, "Domain " + domain + " is bypassed!!! resolving through public dns")
            bypassDomain(packet, domain, vpnOutput)
            return
        }

        // Walled garden handling only applies once GlobalState.ready is set. Before that, the
        // query falls through to normal routing.
        if (walledGardenMode) {
            if (GlobalState.ready) {
                // The issue is reported for every walled garden query, including the ones the
                // walled lists then let through.
                vpnIssueHandler(DnsErrorCode.WALLED_GARDEN_MODE, domain)
                val isWalledBypass = isBypassed(domain, etpConfig?.walledDomains, etpConfig?.walledIpv4, etpConfig?.walledIpv6)
                if (isWalledBypass) {
                    debugEtp(d_2.a, "Domain " + domain + " is bypassed in walled garden mode!!! resolving through public dns")
                    bypassDomain(packet, domain, vpnOutput)
                    return
                }

                // A blocked query is neither forwarded nor answered. Only the cache entry and
                // vpnEventHandler(true) record it.
                DnsCache.addRecord(domain, DomainEtpStatus(domain, null, "WALLED_GARDEN_BLOCKED"))
                vpnEventHandler(true)
                return
            }
        }

        // Reached only for queries that were not blocked, so the event always reports false here.
        vpnEventHandler(false)
        // When the config is not valid, the query is answered through the system resolver first
        // and the issue is reported afterwards. The debug line below only shows which GlobalState
        // fields are present.
        val isNetworkAvailable = LifecycleHelper.isEtpConfigValid()
        if (!isNetworkAvailable) {
            debugEtp(d_2.a, "sending to DNS Queue of public connection")
            debugEtp(d_2.a,
                "ETP Config State: dotPort=${GlobalState.errorCode != null}, " +
                "dotIp=${GlobalState.connectionType != null}, " +
                "dotIp.answers=${!GlobalState.connectionType?.answers.isNullOrEmpty()}, " +
                "dnsV4Sets=${!GlobalState.serverInfo?.dnsV4Sets.isNullOrEmpty()}, " +
                "answerX=${GlobalState.authToken?.answerX != null}")

            bypassDomain(packet, domain, vpnOutput)
            vpnIssueHandler(DnsErrorCode.ETP_CONFIG_INVALID, domain)
            return
        }

        // Only DotMode.DISABLED goes to the DoU queue. Every other mode, including any added
        // later, goes to the DoT queue.
        when (GlobalState.state) {
            DotMode.DISABLED -> {
                debugEtp(d_2.a, "dot mode disabled. sending to Dou")
                deviceToNetworkDoUQueue.offer(packet)
            }
            else -> {
                debugEtp(d_2.a, domain + "  domain is not in bypass list, sending to dot server.")
                deviceToNetworkDoTQueue.offer(packet)
            }
        }
    }

    /**
     * Same routing as routePacket but with no output stream. A bypassed UDP query is still
     * resolved and cached, but no response packet is written.
     */
    fun routePacketNoStream(
        packet: Packet,
        deviceToNetworkDoTQueue: ConcurrentLinkedQueue<Packet>,
        deviceToNetworkDoUQueue: ConcurrentLinkedQueue<Packet>,
        domain: String?,
        walledGardenMode: Boolean,
        etpConfig: NetworkConfig?,
        vpnIssueHandler: (DnsErrorCode, String) -> Unit,
        vpnEventHandler: (Boolean) -> Unit
    ) {
        routePacket(packet, deviceToNetworkDoTQueue, deviceToNetworkDoUQueue, domain, walledGardenMode, etpConfig, { code, host -> vpnIssueHandler.invoke(code, host) }, { blocked -> vpnEventHandler.invoke(blocked) }, null)
    }

    /**
     * Parses the string with InetAddress.getByName and returns Java's uncompressed host form.
     * Example: "2001:db8::1" becomes "2001:db8:0:0:0:0:0:1", which is the eight-group shape
     * createMatcher expects. Anything that does not produce an Inet6Address, including IPv4
     * results that fail the cast, is logged and gives an empty string.
     */
    fun expandIpv6(ip: String): String {
        try {
            val ipv6 = InetAddress.getByName(ip) as Inet6Address
            val hostAddress = ipv6.hostAddress
            if (hostAddress != null) {
                return hostAddress
            }
        } catch (ex: Exception) {
            errorEtpIfEnabled(d_2.a, ex, "invalid ipv6")
        }
        return ""
    }

    fun extractResolvedAddress(message: Message): Triple<String, String?, Int> {
        val requestePacket = message.question
        if (requestePacket == null || requestePacket.name == null) {
            return Triple("", null, 0)
        }

        val question = requestePacket.name.toString(true) ?: return Triple("", null, 0)
        val answers = message.getSection(Section.ANSWER)
        var answerRecord: Record? = null

        for (record in answers) {
            if (record is ARecord || record is AAAARecord) {
                answerRecord = record
                break
            }
        }

        var address: String? = null
        if (answerRecord is ARecord) {
            address = answerRecord.address.hostAddress
        } else if (answerRecord is AAAARecord) {
            address = answerRecord.address.hostAddress
        }

        var ttl = 0
        if (answerRecord is ARecord) {
            ttl = answerRecord.ttl.toInt()
        } else if (answerRecord is AAAARecord) {
            ttl = answerRecord.ttl.toInt()
        }

        return Triple(question, address, ttl)
    }

    /**
     * Acts on an upstream response according to result. "ETPA-E" caches the upstream address and
     * passes the response through. "ETPA" may swap the answer for a matching corporate server
     * address. Any other value is only logged. A response without answers is requeued for local
     * peers, or resolved and cached for external peers.
     */
    @JvmStatic
    fun handleAnswer(
        message: Message,
        isDetailLoggingAllowed: Boolean,
        publicDnsQueue: ConcurrentLinkedQueue<Packet>,
        outputStream: FileOutputStream,
        packet: Packet,
        result: String,
        deviceToNetworkDoTQueue: ConcurrentLinkedQueue<Packet>?,
        vpnEventHandler: ((DnsProtocol) -> Unit)?,
        vpnIssueHandler: () -> Unit,
        vpnEventHandler2: (String) -> Unit,
    ) {
        val resolved = extractResolvedAddress(message)
        val hostname = resolved.first
        val address = resolved.second
        val ttl = resolved.third

        debugEtp(d_2.a, "Resolved IP: $hostname $address, TTL: ${ttl}s $result")

        // If reading the answer section fails, the response is treated as having no answers.
        val hasAnswers = try {
            message.getSection(Section.ANSWER).isNotEmpty()
        } catch (ex: Exception) {
            d_2.a.e("Issue in getting the IP address of an answer record")
            false
        }

        if (hasAnswers) {
            debugEtp(d_2.a, "sending answer to tun by ${if (deviceToNetworkDoTQueue == null) "DOU" else "DOT"} for $hostname")
            // The checksummed packet and vpnIssueHandler() run for every answered response, before
            // result is checked, so even ignored result values trigger the handler.
            val packetData = AppUtils.buildPacketWithChecksum(packet, message.toWire())
            vpnIssueHandler()

            if (result == "ETPA-E") {
                debugEtp(d_2.a, "found $result.. adding to cache")
                vpnEventHandler2(hostname)
                DnsCache.addRecord(hostname, DomainEtpStatus(hostname, address, result, ttl.toLong()))
                // Responses for external peers are cached but never written to the output stream.
                // The same rule applies in every branch below.
                if (!ProxyUtils.isExternalPeer(packet)) {
                    debugEtp(d_2.a, "found $result.. sending to tun")
                    outputStream.write(packetData)
                }
            } else if (result == "ETPA") {
                debugEtp(d_2.a, "found etpa")
                var closestCorporateip: Record? = null
                try {
                    // A NullPointerException from the system resolver is rethrown as an
                    // UnknownHostException. The outer catch then logs it and leaves
                    // closestCorporateip null, so the original answer is used.
                    val allAddresses = try {
                        InetAddress.getAllByName(hostname).toList()
                    } catch (ex: NullPointerException) {
                        throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(ex) }
                    }
                    closestCorporateip = findClosestCorporateIp(allAddresses, message)
                } catch (ex: Exception) {
                    errorEtpIfEnabled(d_2.a, ex, "onNetAddress Exception")
                }

                debugEtp(d_2.a, "onNetAddress $closestCorporateip for $hostname")
                if (closestCorporateip != null) {
                    val correctAddress = closestCorporateip.rdataToString()
                    debugEtp(d_2.a, "connected to internal network")
                    debugEtp(d_2.a, "public dns $correctAddress")
                    // The cache stores "PUBLIC" with the corporate address and the upstream TTL,
                    // while the record written to the client carries its own fixed TTL.
                    DnsCache.addRecord(hostname, DomainEtpStatus(hostname, correctAddress, "PUBLIC", ttl.toLong()))
                    debugEtp(d_2.a, "TXT Record for $hostname saved in Cache for $correctAddress $result")

                    if (!ProxyUtils.isExternalPeer(packet)) {
                        // All upstream answers are replaced by the single synthesized record. The
                        // packet is then rebuilt so that its checksum matches the new payload.
                        message.removeAllRecords(Section.ANSWER)
                        message.addRecord(closestCorporateip, Section.ANSWER)
                        val updatedPacketData = AppUtils.buildPacketWithChecksum(packet, message.toWire())
                        outputStream.write(updatedPacketData)
                    }
                } else {
                    DnsCache.addRecord(hostname, DomainEtpStatus(hostname, address, result, ttl.toLong()))
                    debugEtp(d_2.a, "not connected to internal network..")
                    debugEtp(d_2.a, "TXT Record for $hostname saved in Cache for $address $result")
                    if (!ProxyUtils.isExternalPeer(packet)) {
                        outputStream.write(packetData)
                    }
                }
            } else {
                debugEtp(d_2.a, "answerX response other than a or ae..ignoring")
            }
        } else {
            // For local peers the unanswered query is resent: with a DoT queue and handler
            // present, DotMode.DISABLED goes to the public queue and REQUIRED or ATTEMPT go to
            // DoT, while any other mode drops it. Without a DoT queue or handler it goes to the
            // public queue.
            if (!ProxyUtils.isExternalPeer(packet)) {
                if (!isDetailLoggingAllowed) {
                    d_2.a.g()
                } else {
                    debugEtp(d_2.a, "===DNS-RESPONSE-WITHOUT-TXT-RECORD=====")
                }

                debugEtp(d_2.a, "===DNS-RESPONSE1-${deviceToNetworkDoTQueue == null}=====")
                debugEtp(d_2.a, "===DNS-RESPONSE2-$vpnEventHandler=====")

                if (deviceToNetworkDoTQueue != null && vpnEventHandler != null) {
                    debugEtp(d_2.a, "No answer for dot, dotmode : ${GlobalState.state}")
                    when (GlobalState.state) {
                        DotMode.DISABLED -> {
                            publicDnsQueue.offer(packet)
                        }
                        DotMode.REQUIRED, DotMode.ATTEMPT -> {
                            deviceToNetworkDoTQueue.offer(packet)
                        }
                        else -> {}
                    }
                } else {
                    debugEtp(d_2.a, "No answer for dou, sending to public")
                    publicDnsQueue.offer(packet)
                }
            } else {
                // For external peers the name is resolved locally instead. The cache entry is
                // written even when resolution fails, then with a null address and no TTL
                // argument.
                var resolvedIp: String? = null
                try {
                    resolvedIp = InetAddress.getByName(hostname).hostAddress
                } catch (ex: Exception) {
                    debugEtp(d_2.a, "TXT Record for $hostname not resolved")
                }
                debugEtp(d_2.a, "TXT Record for $hostname saved in Cache for $resolvedIp $result")
                DnsCache.addRecord(hostname, DomainEtpStatus(hostname, resolvedIp, result))
            }
        }
    }

    /**
     * Records a blocked site. The name from the message question takes priority over the hostname
     * parameter, and nothing happens if both are null. Order: vpnEventHandler, then the "ETPB"
     * cache entry, then vpnIssueHandler.
     */
    @JvmStatic
    fun handleBlockedSite(
        hostname: String?,
        message: Message,
        vpnIssueHandler: () -> Unit,
        vpnEventHandler: (String) -> Unit
    ) {
        val requestPacket = message.question
        val question = requestPacket?.name
        val resolvedHostname = question?.toString(true)
        val hostname2 = resolvedHostname ?: hostname ?: return
        debugEtp(d_2.a, "===THE SITE $hostname IS BLOCKED FROM ACME-ETP=====")
        vpnEventHandler(hostname2)
        DnsCache.addRecord(hostname2, DomainEtpStatus(hostname2, null, "ETPB"))
        debugEtp(d_2.a, "SWG CACHE for $hostname ETPB")
        vpnIssueHandler()
    }

    /**
     * Handles only the "ETPI" and "ETPI-E" results. vpnIssueHandler runs first for every response.
     * "ETPI-E" also notifies vpnEventHandler. The response work for local peers is handed to
     * ActionItem, launched in coroutineScope, so this method returns without waiting for it.
     */
    @JvmStatic
    fun handleAnswerAsync(
        message: Message,
        outputStream: FileOutputStream,
        packet: Packet,
        result: String,
        coroutineScope: CoroutineScope,
        vpnIssueHandler: () -> Unit,
        vpnEventHandler: (String) -> Unit,
        repository: SyntheticIpRepository
    ) {
        val resolvedAddress = extractResolvedAddress(message)
        val name = resolvedAddress.first
        val address = resolvedAddress.second
        val ttl = resolvedAddress.third

        debugEtp(d_2.a, "Resolved IP: $name $address, TTL: ${ttl}s $result")

        vpnIssueHandler()
        if (result == "ETPI-E" || result == "ETPI") {
            debugEtp(d_2.a, "FOUND $result.. processing")
            if (result == "ETPI-E") {
                vpnEventHandler(name)
            }

            // When the answer is for the region name, its address is kept in GlobalState.hostName.
            // handleError later uses that value to stop reporting errors for the region.
            val region = GlobalState.region
            if (name == region && address != null) {
                GlobalState.hostName = address
            }

            DnsCache.addRecord(name, DomainEtpStatus(name, address, result, ttl.toLong()))

            val clientIP = packet.ipHeader.sourceAddress.hostAddress
            // The ports are null for packets without a TCP header. They are used only in the log
            // line.
            val clientPort = packet.tcpHeader?.sourcePort
            val serverIP = packet.ipHeader.destinationAddress.hostAddress
            val serverPort = packet.tcpHeader?.destinationPort

            debugEtp(d_2.a, "SWG CACHE for $name $address $clientIP/$clientPort -> $serverIP/$serverPort $result")

            if (!ProxyUtils.isExternalPeer(packet)) {
                val job = ActionItem(repository, address, name, result, message, packet, outputStream)
                coroutineScope.launch(block = job)
            }
        } else {
            debugEtp(d_2.a, "answerX response other than a or ae..ignoring")
        }
    }

    /**
     * Reports a missing TXT record through vpnIssueHandler only when detail logging is allowed and
     * the host is not suppressed. Otherwise it calls vpnEventHandler. Suppressed hosts are
     * "probe.monitor.example" and the region name once GlobalState.hostName is non-empty.
     */
    @JvmStatic
    fun handleError(isDetailLoggingAllowed: Boolean, hostname: String, vpnIssueHandler: (DnsErrorCode, String) -> Unit, vpnEventHandler: () -> Unit, tag: String) {
        val shouldShowError = !(hostname == "probe.monitor.example" || GlobalState.region == hostname && GlobalState.hostName.isNotEmpty())

        if (isDetailLoggingAllowed && shouldShowError) {
            infoEtp(d_2.a, "Handling ETP error for $hostname [$tag]")
            vpnIssueHandler(DnsErrorCode.TXT_RECORD_NOT_RECEIVED, hostname)
        } else {
            vpnEventHandler()
        }
    }

    /**
     * Goes through the resolved addresses in order and returns a record for the first one found
     * among the configured servers, or null if none match. IPv4 addresses are checked against
     * GlobalState.servers. IPv6 addresses are checked against GlobalState.serverList, first by
     * exact expanded match on entries without "/", then by CIDR. The message must have a question,
     * or the !! below throws.
     */
    @Throws(UnknownHostException::class)
    fun findClosestCorporateIp(addresses: List<InetAddress>, message: Message): Record? {
        var curip: String? = null

        val ips = addresses.mapNotNull { it.hostAddress }

        for (ip in ips) {
            val etpServers = GlobalState.servers

            if (a_2.e.a(ip) && matchesIpv4(ip, etpServers)) {
                debugEtp(d_2.a, "closestCorporateIp ipv4 match found for $ip")
                curip = ip
                break
            }

            // This line is logged for every address that did not match as IPv4, including IPv4
            // addresses that simply were not in the list.
            debugEtp(d_2.a, "provided $ip is not valid ipv4")
            if (a_2.e.b(ip)) {
                val expandIp = LifecycleHelper.expandIpv6Address(ip)
                // An address that LifecycleHelper cannot expand is skipped, and the next resolved
                // address is tried.
                if (expandIp == null) {
                    debugEtp(d_2.a, "$ip is null after expanding")
                    continue
                }

                val splitServerList = GlobalState.serverList
                if (splitServerList != null && splitServerList.any { server ->
                    !server.contains("/") && (LifecycleHelper.expandIpv6Address(server) == expandIp)
                }) {
                    debugEtp(d_2.a, "Ipv6 match found for ip : $expandIp")
                    debugEtp(d_2.a, "closestCorporateIp ipv6 match found for $ip")
                    curip = ip
                    break
                }

                val matchers = splitServerList?.let {
                    ipv6Matchers(it.filter { server -> server.contains("/") }) { s -> LifecycleHelper.expandIpv6Address(s) }
                }

                if (matchers?.isNotEmpty() == true && matchers.any { matcher -> matcher.contains(expandIp) }) {
                    debugEtp(d_2.a, "Ipv6 subnet match found for ip : $expandIp")
                    debugEtp(d_2.a, "closestCorporateIp ipv6 match found for $ip")
                    curip = ip
                    break
                }
            }
        }

        // Only a numeric literal is turned into a record, so InetAddress.getByName below parses it
        // rather than looking it up.
        val finalIp = curip?.takeIf { InetAddresses.isNumericAddress(it) }
        if (finalIp != null) {
            debugEtp(d_2.a, "closest corporate ip : $curip")

            val requestPacket = message.question
            val nonNullRequestPacket = requestPacket!!

            // The record always uses a fixed TTL of 3600 seconds, not the TTL of the upstream
            // answer. An IPv6 match gets an AAAA record.
            if (a_2.e.b(finalIp)) {
                return AAAARecord(nonNullRequestPacket.name, nonNullRequestPacket.dClass, 3600L, InetAddress.getByName(finalIp))
            }
            return ARecord(
                nonNullRequestPacket.name,
                nonNullRequestPacket.dClass,
                3600L,
                InetAddress.getByName(finalIp)
            )
        }

        return null
    }

    /**
     * Answers a query without the tunnel. External peers only get a "PUBLIC" cache entry with no
     * address. TCP packets cache the packet's destination address. UDP queries are resolved
     * through the system resolver and answered with a synthesized record. If resolution or parsing
     * fails, the method returns without writing or caching anything.
     */
    fun bypassDomain(packet: Packet, domain: String, vpnOutput: FileOutputStream?) {
        val isExternalPeer = ProxyUtils.isExternalPeer(packet)

        if (isExternalPeer) {
            debugEtp(d_2.a, "bypassing through direct proxy")
            DnsCache.addRecord(domain, DomainEtpStatus(domain, null, "PUBLIC"))
            return
        }

        if (packet.isTcp) {
            debugEtp(d_2.a, "bypassing through transparent proxy tcp packet")
            val ip = packet.ipHeader.destinationAddress.hostAddress
            DnsCache.addRecord(domain, DomainEtpStatus(domain, ip, "PUBLIC"))
            return
        }

        debugEtp(d_2.a, "bypassing through transparent proxy udp packet")

        val byName = try {
            InetAddress.getByName(domain)
        } catch (ex: Exception) {
            debugEtp(d_2.a, "dns for $domain not resolved")
            null
        }

        if (byName == null) return

        // The DNS message is parsed out of the packet buffer's backing array. Any failure is
        // logged and ends the method.
        val requestPacketData = packet.buffer
        val message = try {
            val message0 = IpUdpPacket(requestPacketData.array())
            Message(message0.message.toWire())
        } catch (ex: Exception) {
            d_2.a.c(ex)
            null
        }

        if (message == null) {
            debugEtp(d_2.a, "invalid dns message")
            return
        }

        // The a_2.e.a and a_2.e.b checks on the resolved address pick an A or an AAAA record. Both
        // use the question's name and class and a TTL of 3600 seconds.
        val dnsRR: Record? = when {
            a_2.e.a(byName.hostAddress) -> ARecord(
                message.question!!.name,
                message.question!!.dClass,
                3600L,
                byName
            )
            a_2.e.b(byName.hostAddress) -> {
                val requestPacket = message.question
                val requestPacketNonNull = requestPacket!!

                AAAARecord(
                    requestPacketNonNull.name,
                    requestPacketNonNull.dClass,
                    3600L,
                    byName
                )
            }
            else -> null
        }

        if (dnsRR == null) {
            debugEtp(d_2.a, "ip other than ipv4 or ipv6")
            return
        }

        // Any answers already in the query are removed, so the response carries only the resolved
        // address.
        message.removeAllRecords(Section.ANSWER)
        message.addRecord(dnsRR, Section.ANSWER)

        val packetData = AppUtils.buildPacketWithChecksum(packet, message.toWire())
        debugEtp(d_2.a, "writing public dns response for $domain as ${m6.d_2.k(packetData)}")
        // With a null output stream, as from routePacketNoStream, nothing is written, but the
        // cache entry below is still added.
        vpnOutput?.write(packetData)
        DnsCache.addRecord(domain, DomainEtpStatus(domain, byName.hostAddress, "PUBLIC"))
    }

    /**
     * Hashes ports, addresses and protocol into a flow key. With isRightSideOfFlow true the source
     * fields come first. With false, source and destination swap, so a reply hashed with false
     * gives the same string as its request hashed with true. Example: a request from A:5000 to
     * B:53 (true) and the reply from B:53 to A:5000 (false) both give "5000:53:A:B:proto". TCP is
     * checked before UDP, and packets that are neither return -1.
     */
    @JvmStatic
    fun computeFlowHash(packet: Packet, isRightSideOfFlow: Boolean): Int {
        val tcpHeader = packet.tcpHeader
        val isTcp = packet.isTcp
        val ipHeader = packet.ipHeader

        return when {
            isTcp && isRightSideOfFlow -> "${tcpHeader!!.sourcePort}:${tcpHeader.destinationPort}:${ipHeader.sourceAddress}:${ipHeader.destinationAddress}:${ipHeader.protocol}".hashCode()
            else -> {
                val udpHeader = packet.udpHeader
                val isUdp = packet.isUdp

                when {
                    isUdp && isRightSideOfFlow -> "${udpHeader!!.sourcePort}:${udpHeader.destinationPort}:${ipHeader.sourceAddress}:${ipHeader.destinationAddress}:${ipHeader.protocol}".hashCode()
                    isTcp -> "${tcpHeader!!.destinationPort}:${tcpHeader.sourcePort}:${ipHeader.destinationAddress}:${ipHeader.sourceAddress}:${ipHeader.protocol}".hashCode()
                    isUdp -> "${udpHeader!!.destinationPort}:${udpHeader.sourcePort}:${ipHeader.destinationAddress}:${ipHeader.sourceAddress}:${ipHeader.protocol}".hashCode()
                    else -> -1
                }
            }
        }
    }

    /**
     * Uses the source-first order.
     */
    fun getFlowHash(packet: Packet) = computeFlowHash(packet, true)

    /**
     * Returns the stored token for this endpoint unless refreshExpired is set. Otherwise it runs
     * TunnelTokenFetcher on the keystore's dispatcher and reads the first value of tokenFlow
     * again. It returns null for a null domain, when no token is found, or when the found token
     * has no accessToken.
     */
    suspend fun fetchTunnelToken(keystore: KeyStore2, domain: String?, refreshExpired: Boolean): TunnelToken? {
        if (domain == null) {
            return null
        }

        val persistedToken = keystore.tokenFlow().first().find { it.endpoint == domain }

        if (persistedToken != null && !refreshExpired) {
            // token is already there. skip the token fetch process
            return persistedToken
        }

        withContext(keystore.dispatcher) { TunnelTokenFetcher(keystore, domain).invoke() }

        val retryToken = keystore.tokenFlow().first().find { it.endpoint == domain }
        if (retryToken == null || retryToken.accessToken == null) {
            return null
        }

        debugEaa(d_2.a, "the tunnel token is fetched successfully!!")
        return retryToken
    }


    /**
     * Picks the CIDR type by pattern. IPv4 needs a dotted quad with a one- or two-digit prefix.
     * IPv6 needs all eight lowercase groups, so "2001:db8::/32" is rejected until it has been
     * expanded to "2001:db8:0:0:0:0:0:0/32". Any other input throws IllegalArgumentException.
     */
    private fun createMatcher(cidr: String): IpMatcher = if (Pattern.matches("(\\d{1,3}\\.){3}\\d{1,3}/\\d{1,2}", cidr)) {
        Ipv4Cidr(cidr)
    } else if (Pattern.matches("([0-9a-f]{1,4}:){7}[0-9a-f]{1,4}/\\d{1,3}", cidr)) {
        Ipv6Cidr(cidr)
    } else throw IllegalArgumentException("Could not parse [$cidr]")

    private fun matchesIpv4(ip: String, ipv4Ips: List<String>?): Boolean {
        if (ipv4Ips != null && ipv4Ips.isNotEmpty()) {
            for (curip in ipv4Ips) {
                // An address matches a list entry written either bare or with "/32".
                if (curip == ip || (ip + "/32" == curip)) {
                    debugEtp(d_2.a, "Ipv4 match found for ip : $ip")
                    return true
                }
            }
        }

        if (ipv4Ips != null) {
            // Only entries accepted by HostPatterns.subnetPattern are tried as subnets. If
            // createMatcher rejects one of them, the exception is not caught here and reaches the
            // caller.
            val subnets = ipv4Ips.filter { HostPatterns.subnetPattern.matcher(it).matches() }

            for (subnet in subnets) {
                val matcher = createMatcher(subnet)
                matcher.reset()
                if (matcher.contains(ip)) {
                    debugEtp(d_2.a, "Ipv4 subnet match found for ip : $ip")
                    return true
                }
            }
        }

        return false
    }

    // entries that cannot be parsed are skipped
    private fun ipv6Matchers(etpIps: List<String>, expand: (String) -> String?): List<IpMatcher> {
        val matchers = mutableListOf<IpMatcher>()

        for (addr in etpIps) {
            val matcher = try {
                createMatcher(
                    expand(addr.substringBefore("/")) + "/" + addr.substringAfter("/")
                ).apply {
                    reset()
                }
            } catch (ex: Exception) {
                continue
            }

            matchers.add(matcher)
        }

        return matchers
    }
}
