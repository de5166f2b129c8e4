package h7

/** Stand-in under the decompiler's name h7.G_2: okio.Source itself. */
typealias G_2 = okio.Source
