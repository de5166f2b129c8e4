/** Stand-ins under the names the decompiled dispatcher copy (WorkScheduler) calls for OkHttp's internal RealCall.noMoreExchanges and Dispatcher.finished. Hand on to them. */
package http

import java.io.IOException
import okhttp3.Dispatcher
import okhttp3.internal.connection.RealCall

/** RealCall.noMoreExchanges(e). */
fun RealCall.finishExchanges(e: IOException?): IOException? = QueuedCall.noMoreExchanges(this, e)

/** Dispatcher.finished(asyncCall) for the queued call's real AsyncCall. */
fun Dispatcher.finished(call: QueuedCall) = QueuedCall.finished(this, call)
