package app.resources

import android.content.Context

/** Strings of the app's resources, for the view models (which hold no context of their own). */
class ResourcesProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}
