package h7

import okio.Source
import okio.source
import java.io.InputStream

/** Stand-in under the decompiler's name h7.d_2: an okio.Source (R8 merged okio source classes; the int is the class id). */
typealias d_2 = Source

/** okio's InputStreamSource over a stream (okio's public InputStream.source()). */
@Suppress("UNUSED_PARAMETER")
fun d_2(mergedClassId: Int, input: InputStream, timeout: F_2): Source = input.source()

/** AsyncTimeout.source(source): the source that the timeout watches. */
@Suppress("UNUSED_PARAMETER")
fun d_2(mergedClassId: Int, timeout: F_2, source: Source): Source = timeout.source(source)
