/*
 * Helpers for the proxy and for a popup composable. showPopupIfOpen and popupArea encode
 * per-parameter change flags in bit slots of changed and hand a lambda holding their arguments to
 * scope.setD. popupArea emits a layout node, runs content in it, then calls showPopupIfOpen with
 * its flags moved into that function's slot layout. matchesAnyRule checks a host against tunnel
 * endpoints' exception rules, addProxyHeaders stamps requests with authorization, connection and
 * client identification headers, and startCoroutine starts a block while reporting start-up
 * failure to completion.
 */
package app.proxy;

import A.h0_2;

import C.c0_2;

import O.L_2;
import O.Z_2;

import androidx.compose.runtime.CompositionLocalMap;
import R.m0_2;

import Z1.v_2;

import android.os.Build;

import app.dns2.DnsAuthenticationToken;
import app.dns2.GlobalState;
import app.dns3.HostPatterns;
import app.http.HttpRequest;
import app.tunnel2.ExceptionRule;
import app.tunnel2.TunnelConfiguration;
import app.tunnel2.TunnelEndpoint;
import app.util3.ComposeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.input.u_2;

import androidx.compose.ui.layout.MeasurePolicy;

public abstract class ProxyHelpersKt {
    public static final void showPopupIfOpen(x.l_2 state, d6.a_2 callback, androidx.compose.ui.Modifier modifier, h0_2 popupContent, R.p_2 composer, int changed) {
        int dirty;
        composer.T(645832757);
        // Each parameter owns a bit slot in changed and dirty: state bits 1–2 (mask 6), callback
        // bits 4–5 (48), modifier bits 7–8 (384), popupContent bits 10–11 (3072); an empty slot is
        // filled from the composer check, 4 or 2 for state.
        if ((changed & 6) == 0) {
            dirty = (composer.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // OR-ing 384 fills the modifier slot unconditionally, so its bit 7 in the skip mask below
        // is always set.
        int dirty2 = ((changed & 48) == 0 ? dirty | (composer.h(callback) ? 32 : 16) : dirty) | 384;
        if ((changed & 3072) == 0) {
            dirty2 |= composer.h(popupContent) ? 2048 : 1024;
        }
        androidx.compose.ui.Modifier currentModifier;
        // 1171 is bit 0 plus the low bit of each slot (2, 16, 128, 1024); the skip branch is
        // considered only when all four low bits are set and bit 0 is clear, giving 1170.
        if ((dirty2 & 1171) == 1170 && composer.x()) {
            composer.L();
            currentModifier = modifier;
        } else {
            // Outside the skip branch the modifier parameter goes unused; d0.l_2.a takes its
            // place, and that is what the closing lambda receives.
            androidx.compose.ui.Modifier defaultModifier = d0.l_2.a;
            x.k status = (x.k) state.a.getValue();
            // For a status other than x.j_2 nothing is drawn: a c0_2 goes to scope.setD and the
            // function returns before the closing setD.
            if (!(status instanceof x.j_2)) {
                m0_2 scope = composer.r();
                if (scope != null) {
                    scope.setD(new c0_2(state, callback, popupContent, changed));
                    return;
                }
                return;
            }
            boolean statusChanged = composer.f(status);
            Object remembered = composer.G();
            // A new x.f_2 is built only when composer.f(status) is true or composer.G() returned
            // R.l_2.a; otherwise the value composer.G() returned is reused.
            if (statusChanged || remembered == R.l_2.a) {
                remembered = new x.f_2(t0.c_2.h0(((x.j_2) status).a));
                composer.b0(remembered);
            }
            // 8176 keeps bits 4–12, the callback, modifier and popupContent slots, and drops bit 0
            // and the state slot.
            x.n_2.c((x.f_2) remembered, callback, popupContent, composer, dirty2 & 8176);
            currentModifier = defaultModifier;
        }
        m0_2 scope = composer.r();
        if (scope != null) {
            scope.setD(new L_2(state, callback, currentModifier, popupContent, changed, 1));
        }
    }

    public static final void popupArea(x.l_2 state, d6.a_2 callback, h0_2 popupContent, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.internal.ComposableLambdaImpl content, R.p_2 composer, int changed) {
        int dirty;
        composer.T(-84584070);
        // Slots here are state 6, callback 48, popupContent 384, modifier 3072 (always filled),
        // enabled 24576 and content 196608.
        if ((changed & 6) == 0) {
            dirty = (composer.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(callback) ? 32 : 16;
        }
        int dirty2 = ((changed & 384) == 0 ? dirty | (composer.h(popupContent) ? 256 : 128) : dirty) | 3072;
        if ((changed & 24576) == 0) {
            dirty2 |= composer.g(enabled) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty2 |= composer.h(content) ? 131072 : 65536;
        }
        androidx.compose.ui.Modifier currentModifier;
        // 74899 is bit 0 plus the low bit of every slot (2, 16, 128, 1024, 8192, 65536); skipping
        // needs all of them and bit 0 clear, 74898.
        if ((74899 & dirty2) == 74898 && composer.x()) {
            composer.L();
            currentModifier = modifier;
        } else {
            currentModifier = d0.l_2.a;
            androidx.compose.ui.Modifier boxModifier = enabled ? u_2.a(currentModifier, x.e_2.a, new x.c_2(state, null)) : currentModifier;
            MeasurePolicy measurePolicy = A.q_2.e(d0.b_2.b, true);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.m();
            androidx.compose.ui.Modifier materialized = d0.a_2.c(composer, boxModifier);
            B0.j_2.a.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = B0.i_2.b;
            composer.V();
            // composer.l receives nodeFactory only while getInserting() is true; otherwise
            // composer.e0 runs.
            if (composer.getInserting()) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            R.d_2.R(composer, B0.i_2.e, measurePolicy);
            R.d_2.R(composer, B0.i_2.d, localMap);
            kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
            // The key hash is written when inserting or when the stored value differs from
            // compositeKeyHash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.G(), Integer.valueOf(compositeKeyHash))) {
                v_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            R.d_2.R(composer, B0.i_2.c, materialized);
            // (dirty2 >> 15) & 14 moves content's slot from bits 16–18 to bits 1–3: a slot of
            // 65536 becomes 2.
            content.invoke(composer, (dirty2 >> 15) & 14);
            // dirty2 & 126 keeps the state and callback slots, and (dirty2 << 3) & 7168 moves
            // popupContent from bits 7–9 to 10–12, e.g. 256 becomes 2048, where showPopupIfOpen
            // reads it; modifier goes as null with an empty slot, which showPopupIfOpen fills with
            // 384.
            showPopupIfOpen(state, callback, null, popupContent, composer, (dirty2 & 126) | ((dirty2 << 3) & 7168));
            composer.p(true);
        }
        m0_2 scope = composer.r();
        if (scope != null) {
            scope.setD(new Z_2(state, callback, popupContent, currentModifier, enabled, content, changed));
        }
    }

    /**
     * Returns true on the first matching rule; a null host or null or empty endpoints give false.
     */
    public static boolean matchesAnyRule(String host, List endpoints) {
        if (host == null || endpoints == null || endpoints.isEmpty()) {
            return false;
        }
        Iterator endpointIterator = endpoints.iterator();
        while (endpointIterator.hasNext()) {
            TunnelEndpoint endpoint = (TunnelEndpoint) endpointIterator.next();
            if (!endpoint.configuration.isEmpty()) {
                Iterator configurationIterator = endpoint.configuration.iterator();
                while (configurationIterator.hasNext()) {
                    ExceptionRule exceptionRule = ((TunnelConfiguration) configurationIterator.next()).rule;
                    String value = exceptionRule.value;
                    Locale locale = Locale.ROOT;
                    // Only the rule value is lowercased, with Locale.ROOT so the device language
                    // cannot change the mapping; host is compared as given, so "Example.com" never
                    // equals rule "example.com".
                    String lowered = value.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
                    if (lowered.equals(host)) {
                        return true;
                    }
                    // The subnet test uses the rule value in its original case and runs only when
                    // host matches addressPattern and the rule matches subnetPattern.
                    if (HostPatterns.addressPattern.matcher(host).matches() && HostPatterns.subnetPattern.matcher(exceptionRule.value).matches()) {
                        k7.b_2 subnet = new k7.b_2(exceptionRule.value);
                        subnet.e = true;
                        if (new k7.a_2(subnet).b(host)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void addProxyHeaders(HttpRequest httpRequest) {
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNull(release);
        GlobalState globalState = GlobalState.instance;
        DnsAuthenticationToken dnsAuthenticationToken = GlobalState.authToken;
        String token = dnsAuthenticationToken != null ? dnsAuthenticationToken.nevada : null;
        // Without a token the header is still sent, with an empty bearer value, as ElveTixHandler does.
        httpRequest.addHeader("Aka-ETP-Proxy-Authorization", "Bearer " + (token != null ? token : ""));
        httpRequest.addHeader("Connection", "keep-alive");
        httpRequest.addHeader("X-Forwarded-For", "127.0.0.1");
        // The old User-Agent is read and removed, then re-added with the client suffix; a missing
        // header yields "Unknown" plus the suffix.
        String userAgent = (String) ((HashMap) httpRequest.headers).get("User-Agent");
        if (userAgent == null) {
            userAgent = "Unknown";
        }
        ((HashMap) httpRequest.headers).remove("User-Agent");
        httpRequest.addHeader("User-Agent", userAgent.concat(" EtpClient:4.11.1.2922"));
        // Build.VERSION.RELEASE fills the OS-Version field of this second user-agent header.
        httpRequest.addHeader("Akamai-User-Agent", "OS=Android,OS-Version=" + release + ",Source=App,Client-Version=4.11.1");
    }

    /**
     * If starting throws, completion is resumed with the failure from wrapFailure and the same
     * throwable is rethrown, so both completion and the caller see it.
     */
    public static void startCoroutine(Function2 block, kotlinx.coroutines.AbstractCoroutine receiver, kotlinx.coroutines.AbstractCoroutine completion) {
        try {
            u6.a_2.g(a.a_2.Q(a.a_2.A(receiver, completion, block)), Unit.INSTANCE);
            return;
        } catch (Throwable th) {
            completion.resumeWith(ComposeUtils.wrapFailure(th));
            throw th;
        }
    }
}
