package app.hilt;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Stand-in under the decompiler's name for the supertypes of Hilt's generated view-model component
 * (ViewModelC, which DataModule is): ViewModelComponent and the entry point through which
 * HiltViewModelFactory gets the map of view-model providers. It is those interfaces.
 */
public interface ComponentHolder extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
