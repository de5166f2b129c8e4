/*
 * Holds a server data store and the settings repository in final fields. Only settingsRepository
 * goes through Intrinsics.f, and the constructor is the only member.
 */
package app.auth2;

import app.settings.SettingsRepository;

import e6.Intrinsics;

public final class ServerListLoader {
    public final app.store.DataStore serverRepository;
    public final SettingsRepository settingsRepository;

    public ServerListLoader(app.store.DataStore serverRepository, SettingsRepository settingsRepository) {
        Intrinsics.f(settingsRepository, "settingsRepository");
        this.serverRepository = serverRepository;
        this.settingsRepository = settingsRepository;
    }
}
