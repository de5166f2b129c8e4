/*
 * Holds process-wide connection and session settings as static volatile fields that any thread can
 * read or replace, with defaults set in the static initializer. Volatile makes each field's latest
 * write visible to other threads, but it gives no consistency across fields that are updated
 * together.
 */
package app.dns2;

import app.etp2.DotMode;
import app.etp2.DotResponse;
import app.etp2.EtpConfig;

import e6.j_2;

import Q5.u_2;

import java.net.DatagramSocket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocket;

public final class GlobalState {
	public static final GlobalState instance;
	public static volatile boolean enabled;
	public static volatile DotMode state;
	public static volatile String connectionStatus;
	public static volatile List<String> serverList;
	/**
	 * Raw set that keeps insertion order. Volatile covers only the reference, not updates to the
	 * set's contents.
	 */
	public static volatile LinkedHashSet seenAddresses;
	public static volatile boolean ready;
	public static volatile long lastUpdate;
	public static volatile String region;
	public static volatile boolean loggedIn;
	public static volatile String sessionId;
	public static volatile String hostName;
	public static volatile EtpConfig serverInfo;
	public static volatile DnsAuthenticationToken authToken;
	public static volatile int retryCount;
	public static volatile boolean active;
	public static volatile List<String> servers;
	public static volatile boolean paused;
	public static volatile DatagramSocket udpSocket;
	public static volatile SSLSocket tlsSocket;
	public static volatile DotResponse connectionType;
	public static volatile String lastError;
	public static volatile Integer errorCode;
	public static volatile String internalIpv6Address;
	/**
	 * Created with an initial capacity of 50. The map handles concurrent access to its entries,
	 * and volatile covers only swapping the reference.
	 */
	public static volatile ConcurrentHashMap<Integer, WebSocketInformation> requests;
	public static volatile String appVersion;
	public static volatile String sessionKey;
	public static volatile String dnsHostname;
	public static volatile boolean etpOnly;

	/**
	 * appVersion has no default. If it is read while still null, this calls j_2.k with the field
	 * name, and the throw null that follows raises NullPointerException if that call returns.
	 */
	public static String getAppVersion() {
		final String version = GlobalState.appVersion;

		if (version != null) {
			return version;
		} else {
			j_2.k("appVersion");
			throw null;
		}
	}

	public static boolean isActive() {
		return active;
	}

	public static DnsAuthenticationToken getAuthToken() {
		return authToken;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setAuthToken(final DnsAuthenticationToken token) {
		authToken = token;
	}

	static {
		instance = new GlobalState();
		// hostName starts empty, while string fields that are not set here, such as region,
		// sessionId and appVersion, start null.
		GlobalState.hostName = "";

		GlobalState.requests = new ConcurrentHashMap<>(50);
		GlobalState.enabled = true;
		GlobalState.state = DotMode.UNDEFINED;
		GlobalState.connectionStatus = "CONNECTED";
		// servers and serverList start out as the same u_2.b object.
		GlobalState.servers = GlobalState.serverList = u_2.b;
		GlobalState.seenAddresses = new LinkedHashSet<>();
	}
}
