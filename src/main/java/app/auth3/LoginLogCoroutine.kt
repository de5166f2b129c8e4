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
