package app.util

/** The io dispatcher under the name the ETP config repository takes it. */
typealias IoDispatcher = dispatchers.IoDispatcher
