@file:JvmName("LogMessageKt")

package util

import logging.LogSink

/** Writes [message] to [log] (Timber, through the app's log sinks) at info level. */
fun logMessage(log: LogSink, message: String) {
    log.log(message)
}
