/*
 * Responds to an Android CancellationSignal in one of two ways chosen by kind. Kind 0 cancels a
 * coroutine Job. Any other kind calls e and then f with F_2.b on the handle in field d of an N_2,
 * when both the N_2 and the handle exist.
 */
package lanrevan;

import G.g0_2;

import K.N_2;

import K0.F_2;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;

public final class LanreVanCancelListener implements CancellationSignal.OnCancelListener {
    public final Object target;
	public final int kind;

    public LanreVanCancelListener(int kind, Object target) {
        this.kind = kind;
		this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 0:
                ((Job) this.target).cancel(null);
                return;
            default:
                N_2 state = (N_2) this.target;
                if (state != null) {
                    g0_2 handle = state.d;
                    if (handle != null) {
                        handle.e(F_2.b);
                    }

                    // d is read again before the second call, so a null there skips only f.
                    handle = state.d;
                    if (handle != null) {
                        handle.f(F_2.b);
                    }
                }

        }
    }
}
