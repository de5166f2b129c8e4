package tunnelio;

import app.eaa.signal.KeyStore2;

/**
 * Holder of the repositories the VPN service hands to its workers; which constructor built it
 * tells what the slots hold. Built with the tunnel repositories (vpnThreadManager) it carries
 * what the packet loop needs for remote-access tunnels: the CAS token and issue repositories, the
 * hostname store, the synthetic addresses and the tunnel tokens. Built with the date source,
 * settings, policy store and the sync work schedulers (vpnIoManager) it carries the periodic work
 * of a running VPN.
 */
public final class DataStore {
    public final Object coordinator;
    public Object casTokenRepository;
    public Object issueRepository;
    public Object hostnames;
    /** The synthetic addresses of internal names (a SyntheticIpRepository). */
    public Object syntheticIps;
    public KeyStore2 tunnelTokens;
    public Object dateTime;
    public Object settings;
    public Object policyStore;
    public Object syncEtpConfigsWork;
    public Object devicePostureSignalWork;
    public Object policyDocumentSyncWork;
    public Object etpContractSyncWork;

    public DataStore(Object coordinator, Object casTokenRepository, Object issueRepository, Object hostnames, Object syntheticIps, KeyStore2 tunnelTokens) {
        this.coordinator = coordinator;
        this.casTokenRepository = casTokenRepository;
        this.issueRepository = issueRepository;
        this.hostnames = hostnames;
        this.syntheticIps = syntheticIps;
        this.tunnelTokens = tunnelTokens;
    }

    public DataStore(Object dateTime, Object coordinator, Object settings, Object policyStore, Object syncEtpConfigsWork, Object devicePostureSignalWork, Object policyDocumentSyncWork, Object etpContractSyncWork) {
        this.dateTime = dateTime;
        this.coordinator = coordinator;
        this.settings = settings;
        this.policyStore = policyStore;
        this.syncEtpConfigsWork = syncEtpConfigsWork;
        this.devicePostureSignalWork = devicePostureSignalWork;
        this.policyDocumentSyncWork = policyDocumentSyncWork;
        this.etpContractSyncWork = etpContractSyncWork;
    }
}
