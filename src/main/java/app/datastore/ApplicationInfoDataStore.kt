package app.datastore

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own information store: the plain preferences the device id is kept in ("device_id",
 * which DeviceActivator derives once from ANDROID_ID) and the context it reads the device settings
 * through.
 */
class ApplicationInfoDataStore(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
)
