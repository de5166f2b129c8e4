package app.errors

/** The 401 refusal of the device key under the names the config and policy fetches throw it. */
typealias UnauthorizedException = app.error.UnauthorizedException

typealias AuthException = app.error.UnauthorizedException
