package app.ref

/**
 * The view-model graph's lazy reference (dagger.Lazy over an instance the component already
 * holds, as the generated code passes dependencies that are wrapped in Lazy): built with the
 * instance, or empty and filled through [value].
 */
class LazyRef() : dagger.Lazy<Any?> {
    @JvmField var value: Any? = null

    constructor(value: Any?) : this() {
        this.value = value
    }

    override fun get(): Any? = value
}
