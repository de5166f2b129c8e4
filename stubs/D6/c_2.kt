package D6

import okhttp3.Headers

/**
 * Stand-in under the decompiler's name D6.c_2: okhttp3.Headers.Builder (R8 merged it with other
 * classes; the int is the merged class's id, 3 for the headers builder, as the decompiled copy
 * headers.HeaderList shows). Wraps a real Headers.Builder: e is addUnsafeNonAscii (what
 * MultipartBody.Part.createFormData adds its Content-Disposition with), f is build.
 */
class c_2(@Suppress("UNUSED_PARAMETER") mergedClassId: Int) {
    private val real = Headers.Builder()

    /** Headers.Builder.addUnsafeNonAscii(name, value). */
    fun e(name: String, value: String): c_2 {
        real.addUnsafeNonAscii(name, value)
        return this
    }

    /** Headers.Builder.build(). */
    fun f(): T6.m_2 = T6.m_2(real.build())
}
