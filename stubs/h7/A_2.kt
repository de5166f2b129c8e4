package h7

import okio.BufferedSource
import okio.Source
import okio.buffer

/** Stand-in under the decompiler's name h7.A_2: okio's RealBufferedSource, as an okio.BufferedSource. */
typealias A_2 = BufferedSource

/** RealBufferedSource(source), which okio's public Source.buffer() returns. */
fun A_2(source: Source): BufferedSource = source.buffer()
