package app.settings

import app.settings.model.CachedSettings
import org.json.JSONObject

/** Where SettingsStore's cached settings come from: the cached JSON and its parser. */
interface SettingsJsonSource {
    /** The cached settings JSON, or null when nothing is cached. */
    fun readCachedSettings(): JSONObject?

    /** The settings that [json] holds. */
    fun parseSettings(json: JSONObject): CachedSettings
}
