package logging

/**
 * Stand-in under the made-up name logging.AppLogger for timber.log.Timber.Forest, used as a
 * value by the Kotlin files. A LogSink: every call hands on to Timber.Forest.
 */
object AppLogger : LogSink()
