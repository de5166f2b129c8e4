package app.hostnames

/** The IdP lookup's holder of the repository, under the name remoteFetchCoroutine imports (HostnameSyncer's role). */
typealias HostnameService = HostnameSyncer
