package utils

import logging.LogSink

/*
 * Level-named logging calls of the VPN state loaders; each hands on to the Timber.Forest behind
 * the given sink.
 */

fun logDebug(log: LogSink, message: String) = log.debug(message)

fun logInfo(log: LogSink, message: String) = log.info(message)

fun logWarn(log: LogSink, message: String) = log.warn(message)
