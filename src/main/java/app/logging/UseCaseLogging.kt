package app.logging

import logging.LogSink
import logging.LogTags

/*
 * The logging calls that name a use case or an event being started (`LogTags.logUseCase("...")`,
 * `Timber.logEvent("...")`): debug lines on the one Forest behind LogTags (or the sink given).
 */

fun Any?.logUseCase(name: String) = (this as? LogSink ?: LogTags).debug(name)

fun Any?.logEvent(name: String) = (this as? LogSink ?: LogTags).debug(name)
