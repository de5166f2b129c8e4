/*
 * Drives DnsRouting directly. Before each test, setUp loads the shared GlobalState with a ready
 * flag, one DoT server, an ETP config and an unexpired auth token. `route` wraps a name in a
 * hand-built IPv4/UDP query and passes it to routePacket with two queues and two recording
 * callbacks; the tests then check which queue grew and what was recorded. GlobalState and DnsCache
 * are process-wide, and setUp does not reset `state` or `serverList`, so a value one test sets is
 * still there in the next.
 */
package app.dns

import android.app.Application
import app.dns2.DnsAuthenticationToken
import app.dns2.DnsCache
import app.dns2.GlobalState
import app.dns2.Packet
import app.dns3.DnsRouting
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.DotResponse
import app.etp2.EtpConfig
import app.etp2.NetworkConfig
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type

/**
 * The rules DnsRouting applies to each device query before it reaches a resolver: the bypass list
 * (names on a label boundary, IPv4 addresses and subnets, never the protective-proxy host), walled
 * garden mode, and the DoT / DoU choice by mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DnsRoutingRulesTest {
    /**
     * routePacket puts DoT-bound queries on `dot` and DoU-bound ones on `dou`; `issues` collects
     * the (code, host) pairs from the error callback and `blocked` the flag from the blocked
     * callback.
     */
    private val dot = ConcurrentLinkedQueue<Packet>()
    private val dou = ConcurrentLinkedQueue<Packet>()
    private val issues = mutableListOf<Pair<DnsErrorCode, String>>()
    private val blocked = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        // The token expires one hour after set-up, so it is still valid during the test.
        GlobalState.region = "proxy.example"
        GlobalState.ready = true
        GlobalState.errorCode = 8853
        GlobalState.connectionType = DotResponse(1, listOf(listOf("127.0.0.1", "8853")))
        GlobalState.serverInfo = EtpConfig(511, listOf("127.0.0.1"), null, "localhost", "30", "3", "proxy.example", null, null, "5")
        GlobalState.authToken = DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token",
            Instant.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000))
    }

    /**
     * Builds a 20-byte IPv4 header and an 8-byte UDP header in front of the DNS message. For a
     * 33-byte message, the total length is 61 and the UDP length is 41.
     */
    private fun query(name: String): Packet {
        val dns = Message.newQuery(Record.newRecord(Name.fromString("$name."), Type.A, DClass.IN)).toWire()
        val buffer = ByteBuffer.allocate(28 + dns.size)
        // 0x45 is IPv4 with a five-word header. This is followed by zero id and fragment fields,
        // TTL 64, protocol 17 (UDP) and a zero checksum.
        buffer.put(0x45.toByte()).put(0).putShort((28 + dns.size).toShort()).putInt(0).put(64).put(17).putShort(0)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.TUN_ADDRESS).address)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.DNS_ADDRESS).address)
        // Source port 40000 and destination port 53; the UDP checksum is left at zero.
        buffer.putShort(40000.toShort()).putShort(53).putShort((8 + dns.size).toShort()).putShort(0).put(dns)
        // Flip moves the position back to 0, so Packet reads the datagram from its first byte.
        buffer.flip()
        return Packet(buffer)
    }

    /**
     * The final null means no tunnel output stream is given.
     */
    private fun route(name: String, walledGarden: Boolean, config: NetworkConfig?) =
        DnsRouting.routePacket(query(name), dot, dou, name, walledGarden, config,
            { code, host -> issues.add(code to host) }, { blocked.add(it) }, null)

    @Test
    fun bypassListMatchesNamesOnLabelBoundariesAndAddressesInSubnets() {
        val domains = listOf("corp.example", "proxy.example")
        // The trailing root dot is ignored, a subdomain matches, and "badcorp.example" fails
        // because the listed name does not start on a label boundary.
        assertTrue(DnsRouting.isBypassed("corp.example.", domains, null, null))
        assertTrue(DnsRouting.isBypassed("mail.corp.example", domains, null, null))
        assertFalse(DnsRouting.isBypassed("badcorp.example", domains, null, null))
        // The protective proxy's host is never bypassed, even when listed.
        assertFalse(DnsRouting.isBypassed("proxy.example", domains, null, null))
        assertTrue(DnsRouting.isBypassed("10.1.2.3", null, listOf("10.1.0.0/16"), null))
        assertTrue(DnsRouting.isBypassed("192.0.2.7", null, listOf("192.0.2.7/32"), null))
        assertFalse(DnsRouting.isBypassed("10.2.0.1", null, listOf("10.1.0.0/16"), null))
    }

    @Test
    fun walledGardenBlocksNamesOutsideItsListAndModeChoosesTheResolver() {
        val walled = NetworkConfig(null, null, null, listOf("portal.example"), null, null, null, null)
        // news.example is not in the walled garden's list, so it reaches neither queue, is flagged
        // as blocked, raises one WALLED_GARDEN_MODE issue and is cached as WALLED_GARDEN_BLOCKED.
        route("news.example", true, walled)
        assertTrue(dot.isEmpty() && dou.isEmpty())
        assertEquals(listOf(true), blocked)
        assertEquals(DnsErrorCode.WALLED_GARDEN_MODE to "news.example", issues.single())
        assertEquals("WALLED_GARDEN_BLOCKED", DnsCache.hostEntries["news.example"]!!.last().value.etpStatus)

        // REQUIRED routes to the DoT queue and DISABLED to the DoU queue; each of these queries
        // adds false to `blocked`.
        GlobalState.state = DotMode.REQUIRED
        route("intranet.example", false, null)
        assertEquals(1, dot.size)
        GlobalState.state = DotMode.DISABLED
        route("intranet.example", false, null)
        assertEquals(1, dou.size)
        assertEquals(listOf(true, false, false), blocked)
    }

    /** A host resolving to a listed corporate IPv6 server is answered with that address, in an AAAA record. */
    @Test
    fun corporateIpv6ServerMatchIsAnsweredWithItsAddress() {
        GlobalState.serverList = listOf("fd00::5")
        val question = Message.newQuery(Record.newRecord(Name.fromString("intranet.example."), Type.AAAA, DClass.IN))
        val record = DnsRouting.findClosestCorporateIp(listOf(InetAddress.getByName("fd00::5")), question)
        // The cast fails the test if the record returned for the AAAA question is not an AAAA
        // record.
        assertEquals(InetAddress.getByName("fd00::5"), (record as AAAARecord).address)
    }
}
