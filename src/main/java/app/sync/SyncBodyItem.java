/*
 * Lazy-list item body that draws e1_2.a over fillElement, using a background colour read through
 * O.s_2.a. Inside it, it places a SyncHeaderContent built from the same six captured values.
 */
package app.sync;

import androidx.compose.material3.SnackbarHostState;
import O.e1_2;

import android.content.Context;


public final class SyncBodyItem implements d6.f_2 {
    public final SyncState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SnackbarHostState navigator;
    public final Context context;
    public final d6.a_2 onAction;
    public final boolean isEnabled;

    public SyncBodyItem(SyncState syncState, kotlinx.coroutines.CoroutineScope scope, SnackbarHostState navigator, Context context, d6.a_2 onAction, boolean isEnabled) {
        this.state = syncState;
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        R.p_2 composeRuntime = R.p_2.of(obj2);
        int intValue = ((Number) obj3).intValue();
        e6.j_2.f(itemScope, "$this$item");
        // Skip test shared by the item bodies: intValue 16 masks to 16, so the work is skipped
        // when composeRuntime.x() is true. Intvalue 17 masks to 17, so the content is always
        // emitted.
        if ((intValue & 0x11) == 16 && composeRuntime.x()) {
            composeRuntime.L();
        } else {
            long background = O.q_2.of(composeRuntime.k(O.s_2.a)).p;
            androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
            // The inner content is wrapped through Z.g_2.b with key -1527771466. Each pass that is
            // not skipped builds a new SyncHeaderContent, copying state, scope, navigator,
            // context, onAction and isEnabled.
            e1_2.a(fillElement, null, background, 0L, 0.0F, 0.0F, Z.g_2.b(-1527771466, new SyncHeaderContent(this.state, this.scope, this.navigator, this.context, this.onAction, this.isEnabled), composeRuntime), composeRuntime, 12582918, 122);
        }
        return P5.A_2.a;
    }
}
