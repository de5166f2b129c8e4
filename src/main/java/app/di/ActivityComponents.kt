package app.di

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder

/**
 * The application component's way to the activity side of its graph (the retained, activity and
 * view-model components of app/di/ActivityGraph.kt): looked up by name, so that the application
 * component, which the application, its receiver, service and workers need, builds and runs even
 * while the activity side (MainActivity and its screens) is left out of the build; an activity
 * created then fails here with the reason.
 */
object ActivityComponents {
    @JvmStatic
    fun retainedComponentBuilder(component: AppComponent): ActivityRetainedComponentBuilder {
        val builder = try {
            Class.forName("app.di.RetainedComponentBuilder")
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("The activity components (app/di/ActivityGraph.kt) are not in this build", e)
        }
        return builder.getConstructor(AppComponent::class.java).newInstance(component) as ActivityRetainedComponentBuilder
    }
}
