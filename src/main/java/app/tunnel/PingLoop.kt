/*
 * Pings the scope's socket every timeoutMillis, re-reading the socket each pass; once it reports
 * closed, the loop cancels the scope's job and ends.
 */
package app.tunnel

import app.util2.debugEaa
import kotlinx.coroutines.delay
import logging.LogTags

internal suspend fun PingLoop(supplied: SocketScope) {
    val timeout = supplied.timeoutMillis
    while(true){
        val ctx = supplied.socket
        when(ctx.isOpen){
            true ->{
                ctx.sendPingFrame()
                delay(timeout)
            }
            else ->{
                debugEaa(LogTags.sink, "The web-socket is closed. Stopping the ping frame")
                supplied.job.cancel(null)
                break
            }
        }
    }
}
