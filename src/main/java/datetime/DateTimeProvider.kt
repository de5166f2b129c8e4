package datetime

/** The app's clock under the name the component's provider uses. */
typealias DateTimeProvider = app.time.DateTimeProvider
