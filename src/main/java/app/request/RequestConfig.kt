package app.request

/**
 * The type of AuthCoordinator.pendingRequest: an authorization request (AppAuth's, seen through its
 * stand-in P6.g_2). A reading from the name only: nothing in the files sets or reads the field.
 */
typealias RequestConfig = P6.g_2
