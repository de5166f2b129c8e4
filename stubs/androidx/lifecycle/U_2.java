package androidx.lifecycle;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in under the decompiler's name for static lifecycle helpers that R8 merged into one class:
 * FlowExtKt.flowWithLifecycle, LifecycleOwnerKt.getLifecycleScope, ViewModelKt.getViewModelScope
 * and ViewTreeViewModelStoreOwner.get. Each hands on to the real one.
 */
public final class U_2 {
    private U_2() {
    }

    /** flowWithLifecycle(flow, lifecycle) with its default minimum state STARTED. */
    public static Flow f(Flow flow, A_2 lifecycle) {
        return FlowExtKt.flowWithLifecycle(flow, lifecycle.lifecycle, Lifecycle.State.STARTED);
    }

    /** LifecycleOwner.lifecycleScope. */
    public static LifecycleCoroutineScope i(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** ViewModel.viewModelScope. */
    public static CoroutineScope k(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** View.findViewTreeViewModelStoreOwner(). */
    public static ViewModelStoreOwner h(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }
}
