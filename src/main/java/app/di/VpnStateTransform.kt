package app.di

/**
 * The map step of VpnViewModel's app-state chain: the login result is the app state
 * (app.ztc.model.AppState), handed on as it is; [viewModel] is the model whose state it becomes.
 */
class VpnStateTransform(
    @JvmField val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(loginResult: Any?): Any? = loginResult
}
