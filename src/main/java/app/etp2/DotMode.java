package app.etp2;

/**
 * DNS-over-TLS mode from the ETP policy, encoded by name (EtpPolicy's EnumSerializer). MyVpnService
 * branches on the ordinal: 1 starts the DoT workers only, 2 the DoU workers only, 3 both (DoT with
 * DoU as its fallback, as TcpInputReader reads ATTEMPT); UNDEFINED is the state before any policy.
 */
public enum DotMode {
    UNDEFINED,
    REQUIRED,
    DISABLED,
    ATTEMPT
}
