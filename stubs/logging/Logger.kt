package logging

/**
 * Stand-in under the made-up name logging.Logger for timber.log.Timber.Forest
 * (Logger.debug(...) is Timber.d(...)). A LogSink: every call hands on to Timber.Forest.
 */
object Logger : LogSink()
