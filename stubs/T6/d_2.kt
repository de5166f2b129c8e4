package T6

/** Stand-in under the decompiler's name T6.d_2: okhttp3.Call.Factory itself. */
typealias d_2 = okhttp3.Call.Factory
