/*
 * Holds eight collaborators in final fields: a DeviceActivator, settings, a SettingsDataSource,
 * the tunnel tokens use case, a SessionRepository, a clock, a time zone and a dispatcher. The
 * constructor is the only member. It passes settingsRepository, dateTime, timeZone and
 * ioDispatcher to Intrinsics.f and stores all eight arguments.
 */
package app.auth2;

import kotlinx.datetime.TimeZone;

import app.activation2.DeviceActivator;

import app.activation2.SessionRepository;

import app.platform.SettingsDataSource;

import app.eaa.signal.TunnelTokensUseCase;

import app.settings.SettingsRepository;

import app.time.DateTimeProvider;

import e6.Intrinsics;

public final class SessionRefreshUseCase {
    /**
     * sessionRepository holds the DeviceActivator, the SessionRepository argument is kept as
     * sessionStore, and tokenRepository is the SettingsDataSource.
     */
    public final DeviceActivator sessionRepository;
    public final SettingsRepository settingsRepository;
    public final SettingsDataSource tokenRepository;
    public final TunnelTokensUseCase tunnelTokensUseCase;
    public final SessionRepository sessionStore;
    public final DateTimeProvider dateTime;
    public final TimeZone timeZone;
    public final w6.c_2 ioDispatcher;

    public SessionRefreshUseCase(DeviceActivator sessionRepository, SettingsRepository settingsRepository, SettingsDataSource tokenRepository, TunnelTokensUseCase tunnelTokensUseCase, SessionRepository sessionStore, DateTimeProvider dateTime, TimeZone timeZone, w6.c_2 ioDispatcher) {
        Intrinsics.f(settingsRepository, "settingsRepository");
        Intrinsics.f(dateTime, "dateTime");
        Intrinsics.f(timeZone, "timeZone");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.sessionRepository = sessionRepository;
        this.settingsRepository = settingsRepository;
        this.tokenRepository = tokenRepository;
        this.tunnelTokensUseCase = tunnelTokensUseCase;
        this.sessionStore = sessionStore;
        this.dateTime = dateTime;
        this.timeZone = timeZone;
        this.ioDispatcher = ioDispatcher;
    }
}
