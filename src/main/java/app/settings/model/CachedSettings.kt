package app.settings.model

/** Settings read from the settings cache, valid until [expiresAt] (epoch milliseconds). */
open class CachedSettings(@JvmField val expiresAt: Long)
