package app.session

/**
 * The OIDC client's store (the encrypted settings that keep the client the IdP knows the device
 * by) under the name SignalForwarder reads the client id from.
 */
typealias SessionStore = app.activation2.SessionRepository
