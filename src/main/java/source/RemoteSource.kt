package source

import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The IdP client (binding 3) with the io dispatcher, as RecertificationUseCase (binding 59) is built
 * with it. Nothing calls a member of it.
 */
class RemoteSource(@JvmField val idp: IdpRepository, @JvmField val ioDispatcher: CoroutineDispatcher)
