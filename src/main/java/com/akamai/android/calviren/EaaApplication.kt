package com.akamai.android.calviren

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import app.activation2.DotDao
import app.util2.FileLogTree
import app.auth2.NotificationDeps
import app.di.ApplicationStartCoroutine
import javax.inject.Inject

@HiltAndroidApp
class EaaApplication : Application() {

    @Inject
    lateinit var fileLoggingTree: FileLogTree

    @Inject
    lateinit var appSettings: DotDao

    @Inject
    lateinit var appConfig: NotificationDeps

    override fun onCreate() {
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
