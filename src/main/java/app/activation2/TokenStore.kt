package app.activation2

/**
 * SessionCleanupUseCase's tokenStore (ProviderFactory's sessionDataRepository(), case 61): the
 * in-memory auth-state DAO (reading: the session data). No file calls a member of it, so it keeps
 * what it is built from.
 */
class TokenStore(@JvmField val dao: AuthStateDao)
