package app.vpn.screens;

/**
 * Runs once without suspending. It launches the POST_NOTIFICATIONS request at most once per run.
 */
public final class NotificationPermissionRequester extends W5.i_2 implements d6.e_2 {
    public final Y3.b_2 permissionState;
    public final e.f_2 requestLauncher;

    public NotificationPermissionRequester(Y3.b_2 permissionState, e.f_2 requestLauncher, U5.c_2 continuation) {
        super(2, continuation);
        this.permissionState = permissionState;
        this.requestLauncher = requestLauncher;
    }

    @Override
    public final Object j(Object scopeArg, Object continuationArg) {
        p6.A_2 scope = (p6.A_2) scopeArg;
        NotificationPermissionRequester task = (NotificationPermissionRequester) m((U5.c_2) continuationArg, scope);
        P5.A_2 unit = P5.A_2.a;
        task.o(unit);
        return unit;
    }

    @Override
    public final U5.c_2 m(U5.c_2 continuation, Object value) {
        return new NotificationPermissionRequester(permissionState, requestLauncher, continuation);
    }

    @Override
    public final Object o(Object result) {
        V5.a_2 suspended = V5.a_2.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        Y3.e_2 status = permissionState.getStatus();
        // Ask for the permission only when no rationale has to be shown first
        if (status instanceof Y3.c_2 && !((Y3.c_2) status).a) {
            requestLauncher.R("android.permission.POST_NOTIFICATIONS");
        }
        return P5.A_2.a;
    }
}
