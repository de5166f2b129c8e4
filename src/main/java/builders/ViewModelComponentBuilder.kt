package builders

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.ProviderHolder
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent

/**
 * The view-model component's builder of the application's Hilt graph (the generated ViewModelCBuilder,
 * which MainActivity's view-model factory hands to Hilt's HiltViewModelFactory): it builds the
 * view-model component (app.di.DataModule) for each Hilt view model.
 */
class ViewModelComponentBuilder(
    private val singletonComponent: AppComponent,
    private val retainedComponent: ProviderHolder,
) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    override fun build(): ViewModelComponent =
        app.di.DataModule(singletonComponent, retainedComponent)
}
