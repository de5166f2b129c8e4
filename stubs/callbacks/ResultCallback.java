package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.auth3.AuthCoordinator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stand-in under the decompiler's name for the activity-result callbacks that R8 merged into one
 * class chosen by kind. Kind 16 (the one MainActivity makes, for its StartActivityForResult
 * registration) takes the browser sign-in's result: its Intent goes to the AuthCoordinator's
 * handleIntent, the coordinator's entry for the returned authorization response, run in the
 * coordinator's scope.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind != 16) {
            throw new IllegalStateException("No activity-result callback of kind " + kind);
        }
        final AuthCoordinator coordinator = (AuthCoordinator) target;
        final Intent data = ((ActivityResult) result).getData();
        Function2 block = (scope, continuation) -> coordinator.handleIntent(data, (kotlin.coroutines.Continuation) continuation);
        BuildersKt.launch((CoroutineScope) coordinator.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
