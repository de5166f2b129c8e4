/*
 * Suspend lambda with two bodies picked by variant. Variant 0 looks a host up in DnsCache and
 * returns the status chosen by Q5.l_2.B0, or throws when there is none. Any other variant stores a
 * value computed by v.c_2.a from arg1 into two fields of a v.c_2. invoke builds a fresh instance
 * bound to the given continuation and runs invokeSuspend on it at once, so each call starts from
 * the stored arg0 and arg1. No path returns COROUTINE_SUSPENDED.
 */
package app.proxy;

import app.dns2.DnsCache;
import logging.LogSink;
import logging.LogTags;
import app.etp2.DomainEtpStatus;
import app.util2.AppUtilsKt;
import app.util3.ComposeUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class DnsCacheLookup extends SuspendLambda implements Function1 {
    // 0: DNS cache check, otherwise: value snap
    public final int variant;
    public final Object arg0;
    public final Object arg1;

    public DnsCacheLookup(Object arg0, Object arg1, Continuation continuation, int variant) {
        super(1, continuation);
        this.variant = variant;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Continuation continuation = (Continuation) obj;
        // Variant 0 passes back whatever invokeSuspend returns; the default case discards it and
        // always returns Unit.
        switch (variant) {
            case 0:
                return new DnsCacheLookup((String) this.arg0, (kotlin.jvm.internal.Ref.IntRef) this.arg1, continuation, 0).invokeSuspend(Unit.INSTANCE);
            default: {
                DnsCacheLookup lookup = new DnsCacheLookup((v.c_2) this.arg0, this.arg1, continuation, 1);
                Unit unit = Unit.INSTANCE;
                lookup.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (this.variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ComposeUtils.throwIfFailure(obj);
                DnsCache dnsCache = DnsCache.INSTANCE;
                String host = (String) arg0;
                ArrayList entries = dnsCache.lookup(host);
                DomainEtpStatus domainEtpStatus;
                // A null list from lookup is handled like a null status and ends in the throw
                // below.
                if (entries != null) {
                    domainEtpStatus = (DomainEtpStatus) Q5.l_2.B0(entries);
                } else {
                    domainEtpStatus = null;
                }
                LogSink logSink = LogTags.logger;
                // The shared counter in arg1 is only read here, for the log: an element of 3 logs
                // "on attempt 2".
                int attempt = ((kotlin.jvm.internal.Ref.IntRef) arg1).element - 1;
                AppUtilsKt.debugEtp(logSink, "DNS cache check for " + host + ": " + domainEtpStatus + " on attempt " + attempt);
                if (domainEtpStatus == null) {
                    // A miss fails the lambda instead of returning null; the exception carries
                    // "cache not found" and 2.
                    throw new r6.q_2("cache not found", 2);
                }
                return domainEtpStatus;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ComposeUtils.throwIfFailure(obj);
                v.c_2 valueHolder = (v.c_2) arg0;
                // v.c_2.b runs on the holder before target is computed, and target is written to
                // valueHolder.c.e before valueHolder.e.
                v.c_2.b(valueHolder);
                Object target = v.c_2.a(valueHolder, arg1);
                valueHolder.c.e.setValue(target);
                valueHolder.e.setValue(target);
                return Unit.INSTANCE;
            }
        }
    }
}
