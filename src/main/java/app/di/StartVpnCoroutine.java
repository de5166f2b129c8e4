/*
 * The body that startVpn launches in the view-model scope. It calls check() once on the view
 * model's permissionChecker and completes without ever suspending.
 */
package app.di;

import kotlin.coroutines.Continuation;
import continuations.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StartVpnCoroutine extends SuspendLambda implements Function2 {
    public final VpnViewModel viewModel;

    public StartVpnCoroutine(VpnViewModel vpnViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vpnViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // invoke builds a fresh instance through create, bound to the given continuation, and runs
        // its body directly. The scope argument goes to create, which does not keep it.
        StartVpnCoroutine coroutine = (StartVpnCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new StartVpnCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the previous result was a failure, it is rethrown here, before check() runs.
        ResultKt.throwOnFailure(obj);
        this.viewModel.permissionChecker.check();
        return Unit.INSTANCE;
    }
}
