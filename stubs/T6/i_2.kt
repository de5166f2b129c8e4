package T6

import okhttp3.ConnectionSpec

/**
 * Stand-in under the decompiler's name T6.i_2: okhttp3.ConnectionSpec's constants. e is read as
 * ConnectionSpec.MODERN_TLS (the spec the files narrow to TLS 1.2; OkHttp's documented pattern
 * ConnectionSpec.Builder(MODERN_TLS).tlsVersions(...)).
 */
class i_2 private constructor() {
    companion object {
        @JvmField
        val e: ConnectionSpec = ConnectionSpec.MODERN_TLS
    }
}
