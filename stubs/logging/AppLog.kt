package logging

/**
 * Stand-in under the made-up name logging.AppLog for timber.log.Timber.Forest: a LogSink (its
 * calls hand on to Timber.Forest), and shared is the same Forest (y7.d_2.a).
 */
object AppLog : LogSink() {
    @JvmField val shared: LogSink = y7.d_2.a
}
