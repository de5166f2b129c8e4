package T6

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

/**
 * Stand-in under the decompiler's name T6.m_2: okhttp3.Headers. Wraps the real Headers (real):
 * b is Headers.get(name). The array constructor is Headers(namesAndValues), the one
 * Headers.Builder.build() calls (private in OkHttp); it hands on to the public
 * headersOf(namesAndValues), which checks and builds the same Headers.
 */
class m_2(@JvmField val real: Headers) {
    constructor(namesAndValues: Array<String>) : this(headersOf(*namesAndValues))

    /** Headers.get(name): the last value of the header, or null. */
    fun b(name: String): String? = real[name]

    override fun toString(): String = real.toString()
}
