/*
 * Counts down two seconds on MainActivity, ticking every 200 ms. A tick with less than one
 * interval left launches a state dispatch on the main view model. When the countdown finishes, a
 * fresh MainActivity is started and the current one is closed.
 */
package app.di;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import com.akamai.android.calviren.MainActivity;

public final class LaunchCountdownTimer extends CountDownTimer {
    public final MainActivity activity;

    public LaunchCountdownTimer(MainActivity mainActivity) {
        super(2000L, 200L);
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = this.activity;
        int requestCode = MainActivity.DEFAULT_INDEX;
        // Starting the new MainActivity before finish() replaces the running screen with a fresh
        // instance instead of leaving none.
        Intent intent = new Intent(mainActivity, MainActivity.class);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }

    @Override
    public final void onTick(long l) {
        // The 200 ms check skips every earlier tick, so the dispatch coroutine runs only near the
        // end of the countdown, in the view model's scope.
        if (l < 200L) {
            int requestCode = MainActivity.DEFAULT_INDEX;
            MainActivity mainActivity = this.activity;
            VpnViewModel viewModel = mainActivity.getMainViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            StateDispatchCoroutine stateDispatchCoroutine = new StateDispatchCoroutine(viewModel, null);
            CoroutineLauncher.launch(viewModelScope, null, 0, stateDispatchCoroutine, 3);
        }
    }
}
