package app.util

/** The app's clock under the name the view models and ETP repositories use. */
typealias DateTimeProvider = app.time.DateTimeProvider
