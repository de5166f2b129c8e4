package app.client

import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The IdP client that the Settings view model's DPS use case (DpsEndpointUseCase) fetches the
 * discovery document with: the IdP repository, on [ioDispatcher] (ServiceSwitchProvider id 5 hands
 * it to the Settings view model as its clientConfig).
 */
class ClientConfig(
    @JvmField val idpRepository: IdpRepository,
    @JvmField val ioDispatcher: CoroutineDispatcher,
)
