package P0;

/**
 * Stand-in under the decompiler's name P0.ConnectionStatus for an unidentified library type with a
 * current value, which app.hostnames.HostnameSyncer's state-chain role compares by identity with a
 * snapshot (isChanged). Only the value is read.
 */
public interface ConnectionStatus {
    Object getValue();
}
