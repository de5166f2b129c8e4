package T6

import okhttp3.ConnectionSpec
import okhttp3.TlsVersion

/**
 * Stand-in under the decompiler's name T6.h: okhttp3.ConnectionSpec.Builder. Wraps a real
 * builder and hands each call on to it.
 */
class h(connectionSpec: ConnectionSpec) {
    private val real = ConnectionSpec.Builder(connectionSpec)

    /** ConnectionSpec.Builder.tlsVersions. */
    fun d(vararg tlsVersions: TlsVersion): h {
        real.tlsVersions(*tlsVersions)
        return this
    }

    /** ConnectionSpec.Builder.build. */
    fun a(): ConnectionSpec = real.build()
}
