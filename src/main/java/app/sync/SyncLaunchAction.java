/*
 * Zero-argument action that hands a new coroutine body to p6.B_2.v, together with U_2.k of the
 * view model, null, 0 and 3. Kinds 0 and 1 build a SyncMarker, kinds 2 and 3 a SyncRefresher, and
 * every other kind a SyncSettingsWriter. Each call creates a fresh body object.
 */
package app.sync;

import androidx.lifecycle.U_2;

public final class SyncLaunchAction implements d6.a_2 {
    public final int kind;
    public final SyncViewModel viewModel;

    public SyncLaunchAction(SyncViewModel syncViewModel, int kind) {
        this.kind = kind;
        this.viewModel = syncViewModel;
    }

    @Override
    public final Object b() {
        // Even kinds 0, 2 and 4 pass false to the body, while 1, 3 and any value reaching default
        // pass true. Example: kind 3 gives SyncRefresher with true, and kind 7 gives
        // SyncSettingsWriter with true.
        switch (this.kind) {
            case 0:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncMarker(viewModel, false, null), 3);
                    return P5.A_2.a;
                }
            case 1:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncMarker(viewModel, true, null), 3);
                    return P5.A_2.a;
                }
            case 2:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncRefresher(viewModel, false, null), 3);
                    return P5.A_2.a;
                }
            case 3:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncRefresher(viewModel, true, null), 3);
                    return P5.A_2.a;
                }
            case 4:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncSettingsWriter(viewModel, false, null), 3);
                    return P5.A_2.a;
                }
            default:
                {
                    SyncViewModel viewModel = this.viewModel;
                    p6.B_2.v(U_2.k(viewModel), null, 0, new SyncSettingsWriter(viewModel, true, null), 3);
                    return P5.A_2.a;
                }
        }
    }
}
