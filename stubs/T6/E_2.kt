package T6

/** Stand-in under the decompiler's name T6.E_2: okhttp3.TlsVersion itself. */
typealias E_2 = okhttp3.TlsVersion
