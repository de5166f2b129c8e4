package app.ztc.model

/** The outcome of the login check, which the app state follows: [Authorized] or [Unauthorized]. */
interface LoginResult

/** The app state that the main view model dispatches on: the login result. */
typealias AppState = LoginResult
