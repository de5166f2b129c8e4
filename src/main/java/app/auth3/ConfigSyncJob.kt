package app.auth3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The sign-in against the IdP kept in the settings, as MainActivity's task runner launches it in
 * the coordinator's scope: a coroutine block (scope, continuation) that runs [configSyncCoroutine]
 * (ConfigSyncCoroutine.kt). [completion] is the continuation slot of the decompiled caller, which
 * passes null.
 */
class ConfigSyncCoroutine(
    @JvmField val coordinator: AuthCoordinator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { coordinator.configSyncCoroutine() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
