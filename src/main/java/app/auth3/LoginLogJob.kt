package app.auth3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The login log write that AuthCoordinator launches after a code exchange: a coroutine block
 * (scope, continuation) that runs [loginLogCoroutine] (LoginLogCoroutine.kt) for [user].
 * [completion] is the continuation slot of the decompiled caller, which passes null.
 */
class LoginLogCoroutine(
    @JvmField val coordinator: AuthCoordinator,
    @JvmField val user: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { coordinator.loginLogCoroutine(user) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
