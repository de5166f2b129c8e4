package app.core

/** The application context holder, under the name the work-cancel coroutines import it by. */
typealias AppContextHolder = repository.AppContextHolder
