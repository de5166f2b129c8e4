package T6

/** Stand-in under the decompiler's name T6.v_2: okhttp3.Protocol itself. */
typealias v_2 = okhttp3.Protocol
