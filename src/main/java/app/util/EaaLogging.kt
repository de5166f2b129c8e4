package app.util

import app.util2.AppUtilsKt
import logging.LogSink
import logging.LogTags

/** The remote-access info log call of the Kotlin files in this package's name; hands on to AppUtilsKt.infoEaa. */
fun infoEaa(log: Any?, message: String?, vararg args: Any?) =
    AppUtilsKt.infoEaa(log as? LogSink ?: LogTags, message.toString(), *args)
