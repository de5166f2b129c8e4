package T6

/** Stand-in under the decompiler's name T6.q_2: okhttp3.MediaType itself. */
typealias q_2 = okhttp3.MediaType
