package h7

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * Stand-in under the decompiler's name h7.F_2: okio's SocketAsyncTimeout (private in okio), the
 * AsyncTimeout that Socket.sink()/source() use: when the timeout fires it closes the socket.
 */
class F_2(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val exception = SocketTimeoutException("timeout")
        if (cause != null) exception.initCause(cause)
        return exception
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            // okio logs and ignores a failure to close here
        }
    }
}
