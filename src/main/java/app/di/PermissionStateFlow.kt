package app.di

import app.ztc.model.PostNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether notifications may be posted, as the main screen's top bar reads it: a StateFlow over
 * [real]; MainActivity sets it on each resume and after a permission answer through [emit].
 */
class PermissionStateFlow(private val real: MutableStateFlow<PostNotification>) : StateFlow<PostNotification> by real {
    fun emit(value: PostNotification) {
        real.value = value
    }
}
