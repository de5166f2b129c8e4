package T6

import okhttp3.MediaType
import okhttp3.MultipartBody

/**
 * Stand-in under the decompiler's name T6.s_2: okhttp3.MultipartBody's constants. e is the type
 * that a new MultipartBody.Builder starts with, MultipartBody.MIXED.
 */
class s_2 private constructor() {
    companion object {
        @JvmField
        val e: MediaType = MultipartBody.MIXED
    }
}
