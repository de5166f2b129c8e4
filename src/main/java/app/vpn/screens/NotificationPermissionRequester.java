/*
 * Coroutine body that checks the notification permission state once. If the permission is denied
 * and no rationale is due, it launches the system request through the stored launcher. j builds a
 * fresh copy bound to the given continuation through m and runs that copy's o at once. o finishes
 * without suspending and returns Unit.
 */
package app.vpn.screens;

public final class NotificationPermissionRequester extends W5.i_2 implements d6.e_2 {
    public final com.google.accompanist.permissions.PermissionState permissionState;
    public final androidx.activity.result.ActivityResultLauncher requestLauncher;

    public NotificationPermissionRequester(com.google.accompanist.permissions.PermissionState permissionState, androidx.activity.result.ActivityResultLauncher requestLauncher, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.permissionState = permissionState;
        this.requestLauncher = requestLauncher;
    }

    @Override
    public final Object j(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        // m ignores the scope argument. It only carries the permission state and the launcher into
        // the new instance, and o then runs on that instance.
        NotificationPermissionRequester task = (NotificationPermissionRequester) m((kotlin.coroutines.Continuation) continuationArg, scope);
        kotlin.Unit unit = P5.A_2.a;
        task.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object value) {
        return new NotificationPermissionRequester(permissionState, requestLauncher, continuation);
    }

    @Override
    public final Object o(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        // The status is read once per run. A granted status is not Denied, so nothing is launched
        // for it. The rationale case is also left to the caller.
        com.google.accompanist.permissions.PermissionStatus status = permissionState.getStatus();
        // Ask for the permission only when no rationale has to be shown first
        if (status instanceof com.google.accompanist.permissions.PermissionStatus.Denied && !((com.google.accompanist.permissions.PermissionStatus.Denied) status).getShouldShowRationale()) {
            // The launcher is given the Android runtime permission name for posting notifications
            // as a plain String. The result comes back through the launcher's own callback.
            requestLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return P5.A_2.a;
    }
}
