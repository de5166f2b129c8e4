/*
 * Holds four ETP repositories, the settings repository and a dispatcher, and starts a
 * SyncEtpConfigsUseCaseContinuation through p6.B_2.D with ioDispatcher. Only settingsRepository
 * and ioDispatcher go through Intrinsics.f; the four repositories are stored as passed.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.etp.DnsAuthTokenRepository;

import app.etp.DotRepository;

import app.etp.EtpConfigRepository;

import app.etp.PolicyRepository;

import app.settings.SettingsRepository;

import e6.Intrinsics;

public final class SettingsCollector {
    public final DnsAuthTokenRepository vpnRepository;
    public final EtpConfigRepository serverRepository;
    public final DotRepository connectionRepository;
    public final PolicyRepository statsRepository;
    public final SettingsRepository settingsRepository;
    public final w6.c_2 ioDispatcher;

    public SettingsCollector(DnsAuthTokenRepository vpnRepository, EtpConfigRepository serverRepository, DotRepository connectionRepository, PolicyRepository statsRepository, SettingsRepository settingsRepository, w6.c_2 ioDispatcher) {
        Intrinsics.f(settingsRepository, "settingsRepository");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.vpnRepository = vpnRepository;
        this.serverRepository = serverRepository;
        this.connectionRepository = connectionRepository;
        this.statsRepository = statsRepository;
        this.settingsRepository = settingsRepository;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * The caller supplies its own continuation c. The method builds a new block bound to this
     * collector with a null second argument, then returns whatever p6.B_2.D returns for
     * ioDispatcher, the block and c.
     */
    public final Object runOnIoDispatcher(kotlin.coroutines.Continuation c) {
        SyncEtpConfigsUseCaseContinuation block = new SyncEtpConfigsUseCaseContinuation(this, null);
        return p6.B_2.D(ioDispatcher, block, c);
    }
}
