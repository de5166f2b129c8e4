package app.auth2;

import app.settings.SettingsRepository;

import e6.Intrinsics;

/**
 * Only settingsRepository goes through Intrinsics.f. serverRepository is stored exactly as passed.
 */
public final class ServerListLoader {
    public final x3.l_2 serverRepository;
    public final SettingsRepository settingsRepository;

    public ServerListLoader(x3.l_2 serverRepository, SettingsRepository settingsRepository) {
        Intrinsics.f(settingsRepository, "settingsRepository");
        this.serverRepository = serverRepository;
        this.settingsRepository = settingsRepository;
    }
}
