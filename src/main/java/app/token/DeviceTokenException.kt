package app.token

/**
 * The refusal of the CAS device key (etponcapi authorize answers 401) under the name the posture
 * signal catches it by: GetShortLivedTokenSuspend throws it, DeviceSignalsUseCase then rotates the
 * key and asks once more.
 */
typealias DeviceTokenException = app.error.UnauthorizedException
