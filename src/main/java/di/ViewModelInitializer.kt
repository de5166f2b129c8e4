package di

import androidx.activity.ComponentActivity

/**
 * The producers that MainActivity's view-model lazy (by viewModels()) is built with, merged under
 * one name (kind): 0 the activity's default view-model factory, 1 its view-model store, 2 its
 * default creation extras.
 */
class ViewModelInitializer(private val activity: ComponentActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        else -> throw IllegalStateException("No view-model producer of kind $kind")
    }
}
