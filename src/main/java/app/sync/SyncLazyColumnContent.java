/*
 * Fills the LazyColumn of the sync screen by calling B.h.a once per item body, in the sequence
 * written here. Which items appear depends only on etpFeatureAvailable, eaaFeatureAvailable and
 * isEtpOnly of the captured state. Click actions, MutableStates, scope, snackbar host and context
 * are handed down to the item bodies that need them.
 */
package app.sync;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.activities.ui.ItemContentLambda;
import app.ui.compose.ComposeItemRenderer;
import app.vpn.ui.ItemContent;

public final class SyncLazyColumnContent implements d6.c_2 {
    public final SyncState state;
    public final d6.a_2 onDismiss;
    public final d6.a_2 onSyncClick;
    public final d6.a_2 onEtpClick;
    public final MutableState etpState;
    public final d6.a_2 onRemoteAccessClick;
    public final MutableState remoteAccessState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SnackbarHostState navigator;
    public final Context context;
    public final d6.a_2 onAction;
    public final boolean showBanner;
    public final MutableState retryState;

    public SyncLazyColumnContent(SyncState state, d6.a_2 onDismiss, d6.a_2 onSyncClick, d6.a_2 onEtpClick, MutableState etpState, d6.a_2 onRemoteAccessClick, MutableState remoteAccessState, kotlinx.coroutines.CoroutineScope scope, SnackbarHostState navigator, Context context, d6.a_2 onAction, boolean showBanner, MutableState retryState) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.onSyncClick = onSyncClick;
        this.onEtpClick = onEtpClick;
        this.etpState = etpState;
        this.onRemoteAccessClick = onRemoteAccessClick;
        this.remoteAccessState = remoteAccessState;
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
        this.onAction = onAction;
        this.showBanner = showBanner;
        this.retryState = retryState;
    }

    @Override
    public final Object k(Object obj) {
        androidx.compose.foundation.lazy.LazyListScope lazyListScope = (androidx.compose.foundation.lazy.LazyListScope) obj;
        e6.j_2.f(lazyListScope, "$this$LazyColumn");
        SyncState state = this.state;
        // The first item, always present, is a ComposeItemRenderer of kind 1 given onDismiss and
        // onSyncClick. It is followed by the ITEM_0 divider.
        B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(640859405, true, new ComposeItemRenderer(state, this.onDismiss, this.onSyncClick, 1)), 3);
        B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_0, 3);
        // Example: etpFeatureAvailable false, eaaFeatureAvailable true and isEtpOnly false give
        // renderer, ITEM_0, ITEM_2, the remote-access row, ITEM_3, ItemContent, SyncBodyItem and
        // ItemContentLambda.
        if (state.etpFeatureAvailable) {
            // SyncRowContent kind 0 pairs onEtpClick with etpState; kind 1 below pairs
            // onRemoteAccessClick with remoteAccessState.
            B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-1557757614, true, new SyncRowContent(state, this.onEtpClick, this.etpState, 0)), 3);
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_1, 3);
        } else {
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_2, 3);
        }
        // Nothing replaces this row when eaaFeatureAvailable is false, unlike the ETP case, which
        // adds ITEM_2.
        if (state.eaaFeatureAvailable) {
            B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(843979515, true, new SyncRowContent(state, this.onRemoteAccessClick, this.remoteAccessState, 1)), 3);
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_3, 3);
        }
        B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(1461846741, true, new ItemContent(1, state)), 3);
        // isEtpOnly true replaces both SyncBodyItem and the ItemContentLambda with the single
        // ITEM_4 text.
        if (state.isEtpOnly) {
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_4, 3);
        } else {
            // showBanner becomes SyncBodyItem's isEnabled, which SyncHeaderContent passes on to
            // its toggle button.
            B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-615842639, true, new SyncBodyItem(state, this.scope, this.navigator, this.context, this.onAction, this.showBanner)), 3);
            B.h.a(lazyListScope, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(7717978, true, new ItemContentLambda(3, state, this.retryState)), 3);
        }
        return P5.A_2.a;
    }
}
