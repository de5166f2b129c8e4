package app.auth2

import logging.LogSink

/** The log tags the use cases read: both are Timber's Forest (logging.LogTags). */
object AppConstants {
    @JvmField val defaultTag: LogSink = logging.LogTags

    @JvmField val logTag: LogSink = logging.LogTags
}
