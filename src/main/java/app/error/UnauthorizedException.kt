package app.error

/**
 * The backend refused the device key (HTTP 401). The ETP calls (authorize, discover-dot, config,
 * policy) throw it after dropping the stored DNS token, so that their caller rotates the key and
 * tries once more (DnsAuthTokenFetcher, the ETP config sync).
 */
class UnauthorizedException(message: String?) : Exception(message)
