package platform

import android.content.Context

/** The application context, under the name MainActivity reads it by (AppContextHolder.appContext.context). */
class AppContext(@JvmField val context: Context)
