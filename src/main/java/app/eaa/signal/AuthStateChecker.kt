package app.eaa.signal

import logging.LogTags
import app.calviren.model.ApiError
import app.util.AppUtils
import kotlin.time.Duration.Companion.minutes

internal class AuthStateChecker(
    private val dataStore: DataStore,
    private val offline: Boolean
) {

    /**
     * Returns null when no session is stored, otherwise Unit, even when the check is skipped.
     */
    suspend operator fun invoke(): Unit? {
        LogTags.logger.log("checkAuthState")

        val prefs = dataStore.prefs
        val auth = prefs.read(prefs.format, "auth") as AuthSession? ?: return null
        val settings = dataStore.settingsProvider.invoke()
        val deviceProfile = dataStore.profileDao.getProfile()

        if (AppUtils.isRequiredAndFilled(auth) && !AppUtils.isOptionalOrFilled(auth)) {
            // Passing offline as true skips the five-minute throttle, so the server is always
            // asked.
            val trackLastCheck = !offline
            if (trackLastCheck) {
                // Unless forced, check at most once every five minutes
                val diff = DateTimeProvider.now() - auth.checkedAt
                if (diff <= 5.minutes) return Unit
            }

            val response = dataStore.api.validateSession(settings.baseUrl, Strings.toHeaderValue(deviceProfile), auth.sessionToken)
            // The session is flagged when the server answers 401
            val unauthorized = response is ApiError.Client && response.code == 401
            // Any response other than a 401 clears the flag, and checkedAt restarts the throttle
            // window.
            dataStore.save(AuthSession(auth.sessionToken, unauthorized, DateTimeProvider.now()), true)
        }
        return Unit
    }
}
