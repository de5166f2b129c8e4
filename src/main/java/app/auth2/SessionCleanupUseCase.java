/*
 * Holds seventeen collaborators: session, token, notification and log stores, policy and key
 * stores, ETP repositories, a data store, a notifier, the AppCoreDependencies bundle and a
 * dispatcher. The class declares only its constructor, which stores every argument in the final
 * field of the same name. Nothing here fixes an order of calls among these collaborators.
 */
package app.auth2;

import app.activation2.LogStore;

import app.activation2.NotificationStore;

import app.activation2.SessionRepository;

import app.activation2.QueryTask;

import app.activation2.TokenStore;

import app.eaa.signal.PolicyStore;

import app.eaa.signal.KeyStore2;

import app.etp.DnsAuthTokenRepository;

import app.etp.DotRepository;

import app.etp.EtpConfigRepository;

import app.etp.PolicyRepository;

import notifications.Notifier;

import app.settings.SettingsRepository;

import e6.Intrinsics;

public final class SessionCleanupUseCase {
    public final SessionRepository sessionRepository;
    public final SettingsRepository settingsRepository;
    /**
     * sessionStore holds the QueryTask, while the SessionRepository argument goes to
     * sessionRepository.
     */
    public final QueryTask sessionStore;
    public final PolicyStore tunnelTokenUseCase;
    public final KeyStore2 tunnelTokensRepository;
    public final DnsAuthTokenRepository authRepository;
    public final PolicyRepository vpnStateRepository;
    public final EtpConfigRepository connectionRepository;
    /**
     * authRepository and serverRepository share the type DnsAuthTokenRepository, so passing them
     * swapped still compiles; only their position in the constructor tells them apart.
     */
    public final DnsAuthTokenRepository serverRepository;
    public final app.store.DataStore accountRepository;
    public final TokenStore tokenStore;
    public final NotificationStore notificationStore;
    public final DotRepository statsRepository;
    public final LogStore logger;
    public final Notifier notifier;
    /**
     * cleanUpLogFiles holds the AppCoreDependencies bundle of clock, context and dispatcher, not a
     * function object.
     */
    public final AppCoreDependencies cleanUpLogFiles;
    public final w6.c_2 ioDispatcher;

    /**
     * authRepository is what the component passes as its registration settings, accountRepository
     * its IdP session store (ProviderFactory 61). Keep the argument order exactly as declared.
     */
    public SessionCleanupUseCase(SessionRepository sessionRepository, SettingsRepository settingsRepository, QueryTask sessionStore, PolicyStore tunnelTokenUseCase, KeyStore2 tunnelTokensRepository, DnsAuthTokenRepository authRepository, PolicyRepository vpnStateRepository, EtpConfigRepository connectionRepository, DnsAuthTokenRepository serverRepository, app.store.DataStore accountRepository, TokenStore tokenStore, NotificationStore notificationStore, DotRepository statsRepository, LogStore logger, Notifier notifier, AppCoreDependencies cleanUpLogFiles, w6.c_2 ioDispatcher) {
        // Five of the seventeen arguments go through Intrinsics.f: settingsRepository,
        // tunnelTokensRepository, notifier, cleanUpLogFiles and ioDispatcher. The other twelve are
        // stored as given.
        Intrinsics.f(settingsRepository, "settingsRepository");
        Intrinsics.f(tunnelTokensRepository, "tunnelTokensRepository");
        Intrinsics.f(notifier, "notifier");
        Intrinsics.f(cleanUpLogFiles, "cleanUpLogFiles");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.sessionRepository = sessionRepository;
        this.settingsRepository = settingsRepository;
        this.sessionStore = sessionStore;
        this.tunnelTokenUseCase = tunnelTokenUseCase;
        this.tunnelTokensRepository = tunnelTokensRepository;
        this.authRepository = authRepository;
        this.vpnStateRepository = vpnStateRepository;
        this.connectionRepository = connectionRepository;
        this.serverRepository = serverRepository;
        this.accountRepository = accountRepository;
        this.tokenStore = tokenStore;
        this.notificationStore = notificationStore;
        this.statsRepository = statsRepository;
        this.logger = logger;
        this.notifier = notifier;
        this.cleanUpLogFiles = cleanUpLogFiles;
        this.ioDispatcher = ioDispatcher;
    }
}
