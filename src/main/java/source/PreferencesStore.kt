package source

/** The settings store (over the ClientPolicy DataStore) under the name the component builds it. */
typealias PreferencesStore = app.hostnames.SettingsStore
