package auth

import app.authstate.CurrentAuthStateInfo
import app.store.DataStore
import kotlinx.coroutines.flow.StateFlow

/**
 * The sign-in state the posture-signal worker reads before it sends anything: the IdP session
 * kept by [dataStore] (the component's settings()), null when there is none, again after every
 * change.
 */
class AuthStateRepository(val dataStore: DataStore) {
    val authStateFlow: StateFlow<CurrentAuthStateInfo> get() = dataStore.sessionFlow
}
