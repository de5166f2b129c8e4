/*
 * Builds tunnel configurations in memory and checks rule matching and configuration choice
 * directly, with no network or Android runtime. Each test assembles TunnelEndpoint or
 * TunnelDetails values through the config helper and the shared ssh port list, then asserts the
 * returned boolean or object. The immutable ssh list is the only state the tests share.
 */
package app.proxy

import app.dns2.TunnelDetails
import app.dns2.WebSocketInformation
import app.tunnel2.HostnameRule
import app.tunnel2.IpAddressRule
import app.tunnel2.IpSubnetRule
import app.tunnel2.PortsRange
import app.tunnel2.TunnelConfiguration
import app.tunnel2.TunnelEndpoint
import app.tunnel2.TunnelMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules remote access rests on: which destinations the packet loop sends to a tunnel
 * (ProxyHelpersKt.matchesAnyRule over the endpoints' rules), and which of several matching
 * configurations a flow's websocket uses (ProxyUtils).
 */
class RemoteAccessRulesTest {
    /**
     * Fills the TunnelConfiguration arguments the tests never vary with false, an empty list and
     * TunnelMode.TUNNEL, so each call states only the rule, the app uuid and the port lists; udp
     * defaults to null.
     */
    private fun config(rule: app.tunnel2.ExceptionRule, uuid: String?, tcp: List<PortsRange>?, udp: List<PortsRange>? = null) =
        TunnelConfiguration(false, emptyList<Any>(), rule, TunnelMode.TUNNEL, uuid, tcp, udp)

    /**
     * The PortsRange built from 3, 22 and 22 is the port list of every configuration meant to
     * count as configured, in contrast to the no-argument PortsRange() used for the unconfigured
     * case below.
     */
    private val ssh = listOf(PortsRange(3, 22, 22))

    @Test
    fun destinationsMatchHostnameAddressAndSubnetRules() {
        val endpoints = listOf(
            TunnelEndpoint("connector-a.example", listOf(config(HostnameRule("Git.Example"), "app-1", ssh))),
            TunnelEndpoint("connector-b.example", listOf(config(IpAddressRule("10.9.0.7"), "app-2", ssh), config(IpSubnetRule("10.2.0.0/16"), "app-3", ssh))),
        )
        // The hostname rule was written as "Git.Example" yet must match "git.example", so hostname
        // matching is expected to ignore case.
        assertTrue(ProxyHelpersKt.matchesAnyRule("git.example", endpoints))
        assertTrue(ProxyHelpersKt.matchesAnyRule("10.9.0.7", endpoints))
        assertTrue(ProxyHelpersKt.matchesAnyRule("10.2.200.1", endpoints))
        assertFalse(ProxyHelpersKt.matchesAnyRule("10.3.0.1", endpoints))
        assertFalse(ProxyHelpersKt.matchesAnyRule("wiki.example", endpoints))
        // With no endpoints there is nothing to match, so even the name that matched above yields
        // false.
        assertFalse(ProxyHelpersKt.matchesAnyRule("git.example", emptyList<TunnelEndpoint>()))
    }

    @Test
    fun aFlowTakesTheFirstConfigurationWithAnAppAndItsOwnPorts() {
        val unconfigured = TunnelDetails("connector-a.example", config(HostnameRule("git.example"), "app-0", listOf(PortsRange())))
        val withoutApp = TunnelDetails("connector-b.example", config(HostnameRule("git.example"), null, ssh))
        val chosen = TunnelDetails("connector-c.example", config(HostnameRule("git.example"), "app-1", ssh))
        val info = WebSocketInformation()

        // The first two details match the host but are passed over, one having only a default
        // PortsRange() and the other no uuid; the third is taken, and the same info object is
        // filled in and returned.
        assertSame(info, ProxyUtils.findTunnelByHost(listOf(unconfigured, withoutApp, chosen), "git.example", info))
        assertEquals("connector-c.example", info.tunnelHostName)
        assertEquals("app-1", info.tunnelConfiguration.uuid)
        assertEquals("git.example", info.hostName)
        // Without the acceptable third candidate no configuration qualifies and the result is
        // null.
        assertNull(ProxyUtils.findTunnelByHost(listOf(unconfigured, withoutApp), "git.example", WebSocketInformation()))
    }

    @Test
    fun severalAddressRulesForOneDestinationAreAConflict() {
        val byAddress = TunnelDetails("connector-a.example", config(IpAddressRule("10.9.0.7"), "app-1", ssh))
        val bySubnet = TunnelDetails("connector-b.example", config(IpSubnetRule("10.9.0.0/24"), "app-2", ssh))
        val otherAddress = TunnelDetails("connector-c.example", config(IpAddressRule("10.9.0.7"), "app-3", ssh))
        assertTrue(ProxyUtils.hasAtMostOneMatch(listOf(byAddress, bySubnet), false))
        assertFalse(ProxyUtils.hasAtMostOneMatch(listOf(byAddress, bySubnet, otherAddress), false))
    }
}
