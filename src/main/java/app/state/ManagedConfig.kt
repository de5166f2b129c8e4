package app.state

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import app.model.auth.ClientCredentials
import app.policy.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The managed configuration: the app restrictions a device admin pushes (RestrictionsManager, as
 * read when this is built). resolveLoginState reads
 * the login from it ("idp-url", else "entitlementCode"); beside idp-url the admin names the OIDC
 * client that the browser sign-in identifies the app by ([CLIENT_ID], [CLIENT_SECRET]).
 */
class ManagedConfig(context: Context) {
    /** The app restrictions (null without a RestrictionsManager). */
    val restrictions: StateFlow<Bundle?> =
        MutableStateFlow((context.getSystemService(Context.RESTRICTIONS_SERVICE) as? RestrictionsManager)?.applicationRestrictions)

    /**
     * Keeps the OIDC client the admin configured as the sign-in's client credentials
     * (ClientCredentials.KEY, which the authorization request and the code exchange read); without
     * a configured client id the stored credentials stay as they are.
     */
    fun saveClientCredentials(store: SettingsStore) {
        val clientId = restrictions.value?.getString(CLIENT_ID)
        if (clientId.isNullOrEmpty()) return
        val credentials = ClientCredentials(clientId, restrictions.value?.getString(CLIENT_SECRET).orEmpty())
        store.putObject(ClientCredentials.KEY, credentials, ClientCredentials.serializer())
    }

    companion object {
        const val CLIENT_ID = "idp-client-id"
        const val CLIENT_SECRET = "idp-client-secret"
    }
}
