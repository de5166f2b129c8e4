package app.flow

/**
 * Stand-in under the made-up name app.flow.FlowDefaults for kotlinx.coroutines.flow's
 * DEFAULT_CONCURRENCY (the static that the decompiled flatMap code reads before building the flow).
 */
object FlowDefaults {
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    @JvmField
    val index: Int = kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
}
