package domain

import source.RemoteSource

/**
 * The component's binding 59 (ProviderFactory `RecertificationUseCase(RemoteSource(idp, io))`).
 * No file reads the binding or calls a member of it, so it keeps its remote source and nothing more.
 */
class RecertificationUseCase(@JvmField val remoteSource: RemoteSource)
