package Y6

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor under the decompiler's name Y6.a_2 that ProviderFactory 33 hands to the GraphQL
 * client (kind 2, over the application context holder D5.b_2). R8 merged several interceptors into
 * this name; the body of kind 2 is not in the sources, so a request through it fails loudly rather
 * than being sent without what it would add. Binding 33 is read by no file.
 */
class a_2(@JvmField val kind: Int, @JvmField val source: D5.b_2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        throw UnsupportedOperationException("Y6.a_2 kind $kind: its intercept body is not in the sources")
}
