package app.eaa.signal;

import app.dns2.GlobalState;
import app.etp2.DotMode;
import app.sync.SettingsSummary;
import app.ztc.model.ConnectionState;
import app.ztc.model.DnsProtocol;
import app.ztc.model.NetworkStatus;
import app.ztc.model.Authorized;
import app.ztc.model.LoginResult;
import app.ztc.model.Settings2;
import app.ztc.model.TriState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Combines two inputs into one value, with the rule chosen by kind; each invoke call works on a
 * fresh instance.
 */
public final class StateResolver extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public Enum state;
    public Object input;

    public StateResolver(int i, Continuation continuation, int i2) {
        super(i, continuation);
        kind = i2;
    }

    /**
     * Argument order differs by kind: kind 2 takes UserSettings first and the state second, while
     * the others take the state first.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        switch (kind) {
            case 0:
                StateResolver stateResolver = new StateResolver(3, continuation, 0);
                stateResolver.state = (ConnectionState) obj;
                stateResolver.input = (ConnectionState) obj2;
                // The new instance runs at once with Unit; it has no suspension point, so the
                // result comes back directly.
                return stateResolver.invokeSuspend(Unit.INSTANCE);
            case 1:
                StateResolver stateResolver2 = new StateResolver(3, continuation, 1);
                stateResolver2.state = (DotMode) obj;
                stateResolver2.input = (DnsProtocol) obj2;
                return stateResolver2.invokeSuspend(Unit.INSTANCE);
            case 2:
                StateResolver stateResolver3 = new StateResolver(3, continuation, 2);
                stateResolver3.input = (Settings2) obj;
                stateResolver3.state = (ConnectionState) obj2;
                return stateResolver3.invokeSuspend(Unit.INSTANCE);
            case 3:
                StateResolver stateResolver4 = new StateResolver(3, continuation, 3);
                stateResolver4.state = (ConnectionState) obj;
                stateResolver4.input = (LoginResult) obj2;
                return stateResolver4.invokeSuspend(Unit.INSTANCE);
            default:
                StateResolver stateResolver5 = new StateResolver(3, continuation, 4);
                stateResolver5.state = (ConnectionState) obj;
                stateResolver5.input = (NetworkStatus) obj2;
                return stateResolver5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                w3.a_2.W(obj);
                ConnectionState c2 = (ConnectionState) state;
                ConnectionState c22 = (ConnectionState) input;
                ConnectionState c23 = ConnectionState.DisabledByUser;
                ConnectionState c24 = c2;
                // Only DisabledByUser in the second input wins; any other value keeps the first
                // state.
                if (c22 == c23) {
                    c24 = c23;
                }
                return c24;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                w3.a_2.W(obj);
                DotMode dotMode = (DotMode) state;
                DnsProtocol protocol = (DnsProtocol) input;
                // Only UNDEFINED maps to case 1 and forces DoU; every other mode keeps the given
                // protocol.
                switch (StateMapping.DOT_MODE_SWITCH_MAP[dotMode.ordinal()]) {
                    case 1:
                        protocol = DnsProtocol.DoU;
                        break;
                    default:
                        break;
                }
                return protocol;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                w3.a_2.W(obj);
                Settings2 settings = (Settings2) input;
                ConnectionState c25 = (ConnectionState) state;
                // The summary flags are inverted from the disabled settings, e.g.
                // eaaDisabledInUserSettings false gives true.
                boolean z3 = !settings.eaaDisabledInUserSettings;
                boolean z4 = c25 == ConnectionState.Offline;
                boolean z5 = !settings.etpDisabledInUserSettings;
                // Only TriState.TRUE sets this flag; any other state leaves it false.
                if (settings.etpState() == TriState.TRUE) {
                    z = true;
                }
                SettingsSummary summary = new SettingsSummary(
                        z3,
                        z4,
                        z5,
                        z,
                        settings.debugLogging,
                        settings.etpConfigSyncAt,
                        settings.policyUpdatedAt
                );
                return summary;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                w3.a_2.W(obj);
                ConnectionState c26 = (ConnectionState) state;
                LoginResult serviceStatus = (LoginResult) input;
                // The result is true only when the service is ready and prepared, the state is
                // VpnDisconnected and GlobalState.active is false.
                if ((serviceStatus instanceof Authorized) && ((Authorized) serviceStatus).isVpnServicePreparedToStart && c26 == ConnectionState.VpnDisconnected) {
                    GlobalState globalState = GlobalState.instance;
                    if (!GlobalState.active) {
                        z = true;
                    }
                }
                return z;
            }
            // kind 4 and above pairs the state with the network status unchanged.
            default: {
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                w3.a_2.W(obj);
                ConnectionState c27 = (ConnectionState) state;
                NetworkStatus networkStatus = (NetworkStatus) input;
                return new Pair(c27, networkStatus);
            }
        }
    }
}
