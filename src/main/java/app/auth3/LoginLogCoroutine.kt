package app.auth3

import T2.LogCategory
import app.logging.LogEntry

internal suspend fun AuthCoordinator.loginLogCoroutine(user: String) {
    // The replace turns "(.*)" into "%s", giving "User successfully logged in <user>".
    val message = String.format(
        "User successfully logged in (.*)".replace("(.*)", "%s"),
        user
    )

    val entry = LogEntry(message, LogCategory.Access)
    logger.log(entry)
}

/** The application log as the sign-in writes to it: the coordinator's SessionRunner ([AuthCoordinator.log]). */
class LoginLogger(@JvmField val runner: app.auth2.SessionRunner) {
    suspend fun log(entry: app.logs.LogEntry) {
        runner.runSession(entry)
    }
}

/** The log the login log write above goes to. */
val AuthCoordinator.logger: LoginLogger get() = LoginLogger(log)
