package g7

/** Stand-in under the decompiler's name g7.a_2: okhttp3.logging.HttpLoggingInterceptor itself. */
typealias a_2 = okhttp3.logging.HttpLoggingInterceptor
