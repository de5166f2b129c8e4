/*
 * Immutable address-and-port pair, equal when both the address and the port match.
 */
package app.dns2;

public final class ServerConfig {
	public final String serverAddress;
	public final int serverPort;

	public ServerConfig(final String serverAddress, final int serverPort) {
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof ServerConfig) {
			final ServerConfig address = (ServerConfig) other;
			return (this.serverAddress.equals(address.serverAddress) && this.serverPort == address.serverPort);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes the address and port, then folds in fixed constants, so only those two fields
		// affect the result, in line with equals.
		return (((((31 * (this.serverAddress.hashCode()) + Integer.hashCode(this.serverPort)) * 31 + 47) * 31 - 469317610) * 31) + Boolean.hashCode(true));
	}

	@Override
	public String toString() {
		// path, dns and wss are printed as fixed literals, and only the address and port vary
		// between instances.
		return "Config(serverAddress=" + this.serverAddress + ", serverPort=" + this.serverPort + ", path=" + "/" + ", dns=" + "8.8.8.8" + ", wss=" + true + ")";
	}
}
