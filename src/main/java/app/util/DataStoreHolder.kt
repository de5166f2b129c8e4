package app.util

import app.ztc.model.ConnectionState
import kotlinx.coroutines.flow.Flow

/**
 * The store of the app's session state, as the Settings screen reads it: the connection state
 * ([sessionStatus]: offline, session expired, ...), again after every change.
 */
interface DataStoreHolder {
    val sessionStatus: Flow<ConnectionState>
}
