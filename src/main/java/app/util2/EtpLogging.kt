package app.util2

import logging.LogSink
import logging.LogTags

/*
 * The receiver forms of the logging calls that the Kotlin files use: `"text".infoEtp()`,
 * `logger.infoEtp("text")` and `LogTags.logError(e, "text")`, on the one Forest behind LogTags
 * (or the sink given), with the "ETP: " prefix of AppUtilsKt.infoEtp. They log through LogSink
 * itself, so they do not wait for AppUtilsKt (a merged file of library code) to build.
 */

fun String.infoEtp() = LogTags.log("ETP: $this")

fun Any?.infoEtp(message: String?) = (this as? LogSink ?: LogTags).log("ETP: $message")

fun Any?.logError(error: Throwable?, message: String?) = (this as? LogSink ?: LogTags).logError(message, error)
