package app.sync;

import O.R0_2;

import R.Y_2;

import android.content.Context;

import app.activities.ui.ItemContentLambda;
import app.ui.compose.ComposeItemRenderer;
import app.vpn.ui.ItemContent;

/**
 * Builds the settings list, and the order of the a(...) calls is the on-screen order. Each
 * optional feature row brings its own divider.
 */
public final class SyncLazyColumnContent implements d6.c_2 {
    public final SyncState state;
    public final d6.a_2 onDismiss;
    public final d6.a_2 onSyncClick;
    public final d6.a_2 onEtpClick;
    public final Y_2 etpState;
    public final d6.a_2 onRemoteAccessClick;
    public final Y_2 remoteAccessState;
    public final u6.e_2 scope;
    public final R0_2 navigator;
    public final Context context;
    public final d6.a_2 onAction;
    public final boolean showBanner;
    public final Y_2 retryState;

    public SyncLazyColumnContent(SyncState state, d6.a_2 onDismiss, d6.a_2 onSyncClick, d6.a_2 onEtpClick, Y_2 etpState, d6.a_2 onRemoteAccessClick, Y_2 remoteAccessState, u6.e_2 scope, R0_2 navigator, Context context, d6.a_2 onAction, boolean showBanner, Y_2 retryState) {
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
        B.h lazyListScope = (B.h) obj;
        e6.j_2.f(lazyListScope, "$this$LazyColumn");
        SyncState state = this.state;
        // This header item is always first. It gets the dismiss and sync handlers, not the ETP or
        // remote-access ones.
        B.h.a(lazyListScope, null, new Z.b_2(640859405, true, new ComposeItemRenderer(state, this.onDismiss, this.onSyncClick, 1)), 3);
        B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_0, 3);
        // With ETP available, the ETP row and divider ITEM_1 are added. Otherwise only ITEM_2
        // fills that position.
        if (state.etpFeatureAvailable) {
            B.h.a(lazyListScope, null, new Z.b_2(-1557757614, true, new SyncRowContent(state, this.onEtpClick, this.etpState, 0)), 3);
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_1, 3);
        } else {
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_2, 3);
        }
        // Remote access has no else branch, so when it is unavailable nothing takes its place.
        if (state.eaaFeatureAvailable) {
            B.h.a(lazyListScope, null, new Z.b_2(843979515, true, new SyncRowContent(state, this.onRemoteAccessClick, this.remoteAccessState, 1)), 3);
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_3, 3);
        }
        B.h.a(lazyListScope, null, new Z.b_2(1461846741, true, new ItemContent(1, state)), 3);
        // ETP-only mode replaces both the body item and the retry item with the single text row
        // ITEM_4.
        if (state.isEtpOnly) {
            B.h.a(lazyListScope, null, SyncItemLambdas.ITEM_4, 3);
        } else {
            // showBanner is passed on as SyncBodyItem's isEnabled, which finally decides the
            // toggle button's isEnabled argument.
            B.h.a(lazyListScope, null, new Z.b_2(-615842639, true, new SyncBodyItem(state, this.scope, this.navigator, this.context, this.onAction, this.showBanner)), 3);
            B.h.a(lazyListScope, null, new Z.b_2(7717978, true, new ItemContentLambda(3, state, this.retryState)), 3);
        }
        return P5.A_2.a;
    }
}
