package app.common

/** The application context holder, under the name AuthCoordinator imports. */
typealias AppContextHolder = repository.AppContextHolder
