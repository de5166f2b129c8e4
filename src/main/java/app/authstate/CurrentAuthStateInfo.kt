package app.authstate

/** The current sign-in state as AuthStateRepository gives it: the IdP session, or null when there is none. */
typealias CurrentAuthStateInfo = app.model.auth.AuthSession?
