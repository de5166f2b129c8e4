package logging

/**
 * Stand-in under the made-up name logging.LogTags for timber.log.Timber.Forest (the object that
 * Timber's static calls go to; Java files reach it as LogTags.INSTANCE). A LogSink, so its own
 * calls hand on to Timber.Forest; the decompiler also gave the Forest several field names, and
 * each of them is that Forest (y7.d_2.a).
 */
object LogTags : LogSink() {
    @JvmField val sink: LogSink = y7.d_2.a
    @JvmField val logger: LogSink = y7.d_2.a
    @JvmField val tag: LogSink = y7.d_2.a
    @JvmField val CONFIG: LogSink = y7.d_2.a
    @JvmField val TUNNEL: LogSink = y7.d_2.a
    @JvmField val main: LogSink = y7.d_2.a
    @JvmField val logSink: LogSink = y7.d_2.a
    @JvmField val instance: LogSink = y7.d_2.a
    @JvmField val signal: LogSink = y7.d_2.a
    @JvmField val DEFAULT: LogSink = y7.d_2.a
    @JvmField val TAG: LogSink = y7.d_2.a
    @JvmField val VPN: LogSink = y7.d_2.a
    @JvmField val log: LogSink = y7.d_2.a
}
