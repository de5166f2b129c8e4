/*
 * Suspend lambda, bound to a VPN service, that turns each NotificationInfo into notifications
 * shown through the service's Notifier. When POST_NOTIFICATIONS is granted, two notifications are
 * built from the same title and description: one under an id derived from their hashes and one
 * under the fixed id 2. invoke makes a fresh instance via create, which carries the service and
 * stores the info, then runs the body at once.
 */
package app.vpn3;

import android.content.Context;

import alerts.NotificationInfo;
import app.util3.ComposeUtils;
import kotlin.Unit;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import compat.PermissionUtils;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import notifications.Notifier;
import calviren.support.ZtHelpers;

public final class PostNotificationContinuation extends SuspendLambda implements Function2 {
    public Object sessionInfo;
    public final MyVpnService service;

    public PostNotificationContinuation(MyVpnService myVpnService, Continuation continuation) {
        super(2, continuation);
        this.service = myVpnService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ComposeUtils.throwOnFailure($result);
        NotificationInfo info = (NotificationInfo) this.sessionInfo;
        Notifier notifier = this.service.notifier;
        String title = info.title;
        String description = info.description;
        Context context = notifier.context;
        // A result of 0 means PERMISSION_GRANTED. Without the permission nothing is shown and the
        // info is dropped.
        if (PermissionUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            // The id mixes both strings the way a two-field hashCode does. For example, title hash
            // 2 and description hash 5 give 2*31+5 = 67. An identical title and description reuse
            // one id, and Math.abs keeps the id nonnegative except for Integer.MIN_VALUE.
            int titleHash = title.hashCode() * 31;
            notifier.show(Math.abs(description.hashCode() + titleHash), ZtHelpers.buildNotification(context, title, description, null, 182));
            // Unlike the hash-based id above, this call uses the same id 2 every time.
            notifier.show(2, ZtHelpers.buildNotification(context, title, description, null, 178));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object sessionInfo, Object completion) {
        NotificationInfo info = (NotificationInfo) sessionInfo;
        PostNotificationContinuation continuation = (PostNotificationContinuation) create((Continuation) completion, info);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion, Object sessionInfo) {
        // The new instance gets this instance's service, so every run reports through the same
        // Notifier.
        PostNotificationContinuation continuation = new PostNotificationContinuation(this.service, completion);
        continuation.sessionInfo = sessionInfo;
        return continuation;
    }
}
