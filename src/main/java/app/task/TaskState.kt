package app.task

import app.ztc.model.LoginResult

/**
 * The app state before the login check has given its first result (VpnViewModel's state flow starts
 * from it; MainActivity shows no screen for it yet).
 */
enum class TaskState : LoginResult {
    INITIAL,
}
