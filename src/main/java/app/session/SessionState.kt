package app.session

/**
 * The state of the IdP session as SessionStateMapper reads it from the stored session
 * (app.model.auth.AuthSession) and whether the client needs no session at all.
 */
enum class SessionState {
    /** The client runs without an IdP session (threat protection only). */
    NO_SESSION_REQUIRED,

    /** No session token is stored: the user has to sign in. */
    SESSION_CLOSED,

    /** The IdP refused the stored session at its last check: the expired session is shown. */
    SESSION_EXPIRED,

    /** A session token is stored and the IdP has not refused it. */
    SESSION_VALID,
}
