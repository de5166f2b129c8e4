/*
 * Writes four strings and one flag into a ClientPolicy as a one-argument suspend transform. invoke
 * binds the current policy to a new instance through create, and invokeSuspend copies it into a
 * builder, sets those five fields and returns the built policy. invokeSuspend never suspends.
 */
package app.policy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSettingsStringsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final boolean etpIdpEnabled;
    public final String idpBase;
    public final String idpTokenEndpoint;
    public final String jwt;
    public final String username;

    /**
     * The arguments arrive in a different order from the fields: the flag is second and the three
     * remaining strings follow it.
     */
    public SetSettingsStringsAction(String str, boolean z8, String str2, String str3, String str4, Continuation continuation) {
        super(2, continuation);
        this.idpBase = str;
        this.etpIdpEnabled = z8;
        this.username = str2;
        this.idpTokenEndpoint = str3;
        this.jwt = str4;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        return ((SetSettingsStringsAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        // All five values are passed on, in constructor order, so that each copy writes the same
        // set.
        SetSettingsStringsAction setSettingsStringsAction = new SetSettingsStringsAction(this.idpBase, this.etpIdpEnabled, this.username, this.idpTokenEndpoint, this.jwt, continuation);
        setSettingsStringsAction.builder = builder;
        return setSettingsStringsAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        String str = this.idpBase;
        policyBuilder.setIdpBase(str);
        String str2 = this.username;
        policyBuilder.setUsername(str2);
        // idpTokenEndpoint is written to the authorization endpoint field.
        String str3 = this.idpTokenEndpoint;
        policyBuilder.setAuthorizationEndpoint(str3);
        // jwt is written to the token endpoint field.
        String str4 = this.jwt;
        policyBuilder.setTokenEndpoint(str4);
        // Fields outside these five keep their values from the incoming policy.
        policyBuilder.setEtpIdpEnabled(this.etpIdpEnabled);
        return (ClientPolicy) policyBuilder.build();
    }
}
