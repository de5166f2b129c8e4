package app.util

import logging.LogSink

/** A trace (verbose) line through the Timber Forest that [LogSink] stands for. */
@Suppress("UnusedReceiverParameter")
fun LogSink.trace(message: String) = timber.log.Timber.Forest.v(message)
