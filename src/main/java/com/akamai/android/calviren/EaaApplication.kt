package com.akamai.android.calviren

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import app.auth2.SeedLoginDataCoroutine
import app.util2.FileLogTree
import app.auth2.NotificationDeps
import app.di.ApplicationStartCoroutine
import app.di.AppComponent
import app.modules.ServiceModule
import androidx.work.Configuration
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@HiltAndroidApp
class EaaApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    /** The application's component, built once, from the decompiled graph, on first use. */
    val component: AppComponent by lazy { AppComponent(D5.b_2(this, 0), ServiceModule()) }

    @Inject
    lateinit var fileLoggingTree: FileLogTree

    @Inject
    lateinit var seedLoginData: SeedLoginDataCoroutine

    @Inject
    lateinit var postingAppStateNotifications: NotificationDeps

    override fun generatedComponent(): Any = component

    /** WorkManager makes the @HiltWorker workers through the component's worker factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component.workerFactory()).build()

    override fun onCreate() {
        // The fields are injected from the component before anything else runs.
        component.injectEaaApplication(this)
        super.onCreate()
        /* Plant the file logging tree */
        val forest = y7.d_2.a
        val tree = fileLoggingTree
        // Planting the shared forest object into its own tree list is rejected, so the guard must
        // run before the list is touched.
        require(tree as Any !== forest) { "Cannot plant Timber into itself." }
        val trees = y7.d_2.b
        synchronized(trees) {
            trees.add(tree)
            // The array snapshot is rebuilt under the same lock as the add, so readers of the
            // array never see a half-updated list.
            y7.d_2.c = trees.toTypedArray()
        }
        /* Initialize Application Core Library Workflow */
        p6.B_2.v(p6.B_2.c(), null, 0, ApplicationStartCoroutine(this, null), 3)
    }
}
