package h7

import okio.Sink
import okio.sink
import java.io.OutputStream

/** Stand-in under the decompiler's name h7.c_2: an okio.Sink (R8 merged two okio sink classes). */
typealias c_2 = Sink

/** okio's OutputStreamSink over a stream (okio's public OutputStream.sink()). */
@Suppress("UNUSED_PARAMETER")
fun c_2(out: OutputStream, timeout: F_2): Sink = out.sink()

/** AsyncTimeout.sink(sink): the sink that the timeout watches. */
fun c_2(timeout: F_2, sink: Sink): Sink = timeout.sink(sink)
