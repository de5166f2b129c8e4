package app.auth2

/**
 * The activation state beside IdpSessionState and ActivationCodeState (VpnRequestHandler's
 * validateActivation): the device holds neither an active IdP session nor an ETP activation code.
 */
object NoActivation
