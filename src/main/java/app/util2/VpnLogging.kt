package app.util2

import logging.LogSink
import logging.LogTags

/*
 * The logging calls of the Kotlin files, as top-level functions. Each hands on to the static
 * method of the same name in AppUtilsKt; the files pass Timber.Forest under several names (a
 * LogSink, LogTags itself, or Timber's companion), all of which are the one Forest behind LogTags.
 */

private fun sinkOf(log: Any?): LogSink = log as? LogSink ?: LogTags

fun debugEaa(log: Any?, message: String?, vararg args: Any?) =
    AppUtilsKt.debugEaa(sinkOf(log), message.toString(), *args)

fun debugEtp(log: Any?, message: String?, vararg args: Any?) =
    AppUtilsKt.debugEtp(sinkOf(log), message.toString(), *args)

fun errorEaaIfEnabled(log: Any?, error: Throwable?, message: String?, vararg args: Any?) =
    AppUtilsKt.errorEaaIfEnabled(sinkOf(log), error, message.toString(), *args)

fun errorEtpIfEnabled(log: Any?, error: Throwable?, message: String?, vararg args: Any?) =
    AppUtilsKt.errorEtpIfEnabled(sinkOf(log), error, message.toString(), *args)

fun logExceptionIfEnabled(log: Any?, error: Exception?, message: String?, vararg args: Any?) =
    AppUtilsKt.logExceptionIfEnabled(sinkOf(log), error, message.toString(), *args)

fun logIfEnabled(log: Any?, message: String?, vararg args: Any?) =
    AppUtilsKt.logIfEnabled(sinkOf(log), message.toString(), *args)

fun infoEtp(log: Any?, message: String?, vararg args: Any?) =
    AppUtilsKt.infoEtp(sinkOf(log), message.toString(), *args)

/** The level-named logging calls of the local proxy's background jobs. */
object AppLogger {
    fun info(log: LogSink, message: String) = log.info(message)

    fun debug(log: LogSink, message: String) = log.debug(message)
}

fun errorEaa(log: Any?, error: Throwable?, message: String?, vararg args: Any?) =
    AppUtilsKt.errorEaa(sinkOf(log), error, message.toString(), *args)

fun errorEtp(log: Any?, error: Throwable?, message: String?, vararg args: Any?) =
    AppUtilsKt.errorEtp(sinkOf(log), error, message.toString(), *args)
