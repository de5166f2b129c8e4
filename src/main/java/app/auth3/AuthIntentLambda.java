/*
 * Runs as a coroutine body that starts an OAuth authorization-code sign-in in an external browser.
 * It scans installed activities for browsers that handle both http and https, puts the default
 * handler first, favours one offering a custom tabs service, binds that service and stores the
 * resulting client on the coordinator. When a client ID is configured it builds an AppAuth request
 * with fresh random state, nonce and PKCE values, waits briefly for a tab session and assembles
 * the browser intent. That intent is wrapped in an AuthorizationManagementActivity intent and
 * passed to the coordinator's launcher.
 */
package app.auth3;

import B.v_2;

import J2.y_2;

import P6.k;
import P6.n_2;

import a2.r_2;

import app.config.AuthEndpoints;
import app.config.AuthRequestHolder;
import repository.AppContextHolder;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthorizationManagementActivity;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine lambda whose entry point j builds a fresh copy through m and runs its body o, so each
 * launch works on its own instance bound to the same coordinator and request.
 */
public final class AuthIntentLambda extends W5.i_2 implements d6.e_2 {
    public final AuthCoordinator state;
    public final AuthRequestHolder request;

    /**
     * The coordinator and request are kept only so m can copy them into each new instance.
     */
    public AuthIntentLambda(AuthCoordinator state, AuthRequestHolder request, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.state = state;
        this.request = request;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // m takes the continuation first and the scope second, the reverse of j's arguments; the
        // scope itself is not stored.
        AuthIntentLambda authIntentLambda = (AuthIntentLambda) m((kotlin.coroutines.Continuation) obj2, coroutineScope);
        kotlin.Unit unit = P5.A_2.a;
        authIntentLambda.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation completion, Object obj) {
        return new AuthIntentLambda(this.state, this.request, completion);
    }

    @Override
    public final Object o(Object result) {
        w3.a_2.W(result);
        AuthCoordinator manager = this.state;
        Context context = manager.context;
        P6.a_2 instance = P6.a_2.b;
        PackageManager packageManager = context.getPackageManager();
        ArrayList<Q6.a_2> candidates = new ArrayList<>();
        Intent browserIntent = Q6.b_2.a;
        // With no resolvable default, defaultHandler stays null, no package name equals it, and
        // every browser keeps its discovery order.
        ResolveInfo defaultBrowser = packageManager.resolveActivity(browserIntent, 0);
        String defaultHandler;
        if (defaultBrowser != null) {
            defaultHandler = defaultBrowser.activityInfo.packageName;
        } else {
            defaultHandler = null;
        }

        // Browsers are activities that view both http and https links without a host restriction;
        // the default handler is put first
        for (ResolveInfo browserCandidate : packageManager.queryIntentActivities(browserIntent, 131136)) {
            IntentFilter filter = browserCandidate.filter;
            if (filter != null && filter.hasAction("android.intent.action.VIEW")
                    && browserCandidate.filter.hasCategory("android.intent.category.BROWSABLE")
                    && browserCandidate.filter.schemesIterator() != null
                    && browserCandidate.filter.authoritiesIterator() == null) {
                Iterator<String> schemeIterator = browserCandidate.filter.schemesIterator();
                boolean httpSeen = false;
                boolean httpsSeen = false;
                // Scans the filter's schemes until both http and https have been seen; a browser
                // listing only one of them never produces a candidate.
                while (schemeIterator.hasNext()) {
                    String scheme = schemeIterator.next();
                    httpSeen |= "http".equals(scheme);
                    httpsSeen |= "https".equals(scheme);
                    if (httpSeen && httpsSeen) {
                        try {
                            // A package that vanished between query and lookup throws
                            // NameNotFoundException, and the catch below drops it without
                            // affecting other candidates.
                            PackageInfo packageInfo = packageManager.getPackageInfo(
                                    browserCandidate.activityInfo.packageName, 64);
                            String candidatePackage = browserCandidate.activityInfo.packageName;
                            Intent serviceIntent = new Intent();
                            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                            serviceIntent.setPackage(candidatePackage);
                            int fullBrowserIndex;
                            // The custom-tab entry is added only when a service answers the
                            // CustomTabsService action in that package; fullBrowserIndex then says
                            // where the default's full-browser entry goes so it lands directly
                            // after its own tab entry.
                            if (packageManager.resolveService(serviceIntent, 0) != null) {
                                Q6.a_2 customTabBrowser = new Q6.a_2(packageInfo, true);
                                if (browserCandidate.activityInfo.packageName.equals(defaultHandler)) {
                                    candidates.add(0, customTabBrowser);
                                    fullBrowserIndex = 1;
                                } else {
                                    candidates.add(customTabBrowser);
                                    fullBrowserIndex = 0;
                                }
                            } else {
                                fullBrowserIndex = 0;
                            }
                            Q6.a_2 fullBrowser = new Q6.a_2(packageInfo, false);
                            if (browserCandidate.activityInfo.packageName.equals(defaultHandler)) {
                                // Example: default browser X with custom tabs and other browser Y
                                // without them give [X tab, X full, Y full]; X without custom tabs
                                // gives [X full, Y full].
                                candidates.add(fullBrowserIndex, fullBrowser);
                                // Each break leaves only the scheme loop, so the outer loop goes
                                // on to the next resolved activity.
                                break;
                            }
                            candidates.add(fullBrowser);
                            break;
                        } catch (PackageManager.NameNotFoundException ignored) {
                            break;
                        }
                    }
                }
            }
        }

        // Prefer the first browser that supports custom tabs, else the first one found
        Q6.a_2 selectedBrowser = null;
        // A candidate whose d flag is set wins even when found later; [Y full, X tab] selects X
        // tab, while a list with no flagged entry selects its first element, and an empty list
        // leaves null.
        for (Q6.a_2 candidate : candidates) {
            if (candidate.d) {
                selectedBrowser = candidate;
                break;
            }
            if (selectedBrowser == null) {
                selectedBrowser = candidate;
            }
        }

        i2.g_2 serviceWrapper = new i2.g_2(context);
        v_2 serviceClient = new v_2();
        // a is the flag tested before the client is used; when it is true the request below fails
        // with IllegalStateException instead of launching.
        serviceClient.a = false;
        serviceClient.b = context;
        serviceClient.c = instance;
        serviceClient.d = serviceWrapper;
        serviceClient.e = selectedBrowser;
        // The tabs service is bound only for a flagged browser; otherwise the wrapper's latch is
        // never counted down here and the later wait runs its full second.
        if (selectedBrowser != null && selectedBrowser.d) {
            String packageName = selectedBrowser.a;
            synchronized (serviceWrapper) {
                // Binding happens only while the wrapper has no connection object, so a second
                // pass through this block would not bind twice.
                if ((Q6.c_2) serviceWrapper.d == null) {
                    serviceWrapper.d = new Q6.c_2(serviceWrapper);
                    Context boundContext = (Context) ((WeakReference) serviceWrapper.a).get();
                    Object[] logArgs;
                    if (boundContext != null) {
                        Q6.c_2 conn = (Q6.c_2) serviceWrapper.d;
                        conn.a = boundContext.getApplicationContext();
                        Intent bindIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        if (!TextUtils.isEmpty(packageName)) {
                            bindIntent.setPackage(packageName);
                        }
                        // On a failed bind, or a context already collected, the latch is counted
                        // down so the later wait returns at once instead of timing out.
                        if (!boundContext.bindService(bindIntent, conn, 33)) {
                            logArgs = new Object[0];
                            S6.a_2.b().c(4, null, "Unable to bind custom tabs service", logArgs);
                            ((CountDownLatch) serviceWrapper.c).countDown();
                        }
                    } else {
                        logArgs = new Object[0];
                        S6.a_2.b().c(4, null, "Unable to bind custom tabs service", logArgs);
                        ((CountDownLatch) serviceWrapper.c).countDown();
                    }
                }
            }
        }

        manager.serviceClient = serviceClient;
        String clientId = manager.configProvider.getAuthConfig().clientId;
        // An empty client ID skips the whole request and nothing is launched; the lambda still
        // completes normally.
        if (clientId.length() > 0) {
            AuthEndpoints authConfig = this.request.endpoints;
            String authEndpoint = authConfig.authorizationEndpoint;
            String tokenEndpoint = authConfig.tokenEndpoint;
            // This is the client stored on the coordinator just above, read back from the field.
            v_2 service = manager.serviceClient;
            Intent pendingIntent;
            if (service != null) {
                AppContextHolder appInfo = manager.appInfoProvider;
                Uri authUri = Uri.parse(authEndpoint);
                Uri tokenUri = Uri.parse(tokenEndpoint);
                k svcConfig = new k(authUri, tokenUri, null, null);
                Uri redirectUri = Uri.parse("calviren://oauth/response");
                new HashMap<>();
                i2.e_2.o(clientId, "client ID cannot be null or empty");
                i2.e_2.o("code", "expected response type cannot be null or empty");
                i2.e_2.p(redirectUri, "redirect URI cannot be null or empty");

                // State and nonce are each built from 16 fresh random bytes, giving 128 bits of
                // randomness before encoding.
                SecureRandom stateRandom = new SecureRandom();
                byte[] stateBytes = new byte[16];
                stateRandom.nextBytes(stateBytes);
                String authState = Base64.encodeToString(stateBytes, 11);
                if (authState != null) {
                    i2.e_2.o(authState, "state cannot be empty if defined");
                }
                SecureRandom nonceRandom = new SecureRandom();
                byte[] nonceBytes = new byte[16];
                nonceRandom.nextBytes(nonceBytes);
                String nonce = Base64.encodeToString(nonceBytes, 11);
                if (nonce != null) {
                    i2.e_2.o(nonce, "nonce cannot be empty if defined");
                }

                // PKCE code verifier, its challenge and the challenge method
                SecureRandom verifierRandom = new SecureRandom();
                // The PKCE verifier comes from 64 random bytes, so it is longer than state and
                // nonce.
                byte[] verifierBytes = new byte[64];
                verifierRandom.nextBytes(verifierBytes);
                String codeVerifier = Base64.encodeToString(verifierBytes, 11);
                String codeChallenge;
                String challengeMethod;
                if (codeVerifier != null) {
                    n_2.a(codeVerifier);
                    try {
                        // The challenge is the SHA-256 digest of the verifier's ISO-8859-1 bytes,
                        // encoded the same way; without SHA-256 the challenge falls back to the
                        // verifier itself.
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(codeVerifier.getBytes("ISO_8859_1"));
                        codeChallenge = Base64.encodeToString(digest.digest(), 11);
                    } catch (NoSuchAlgorithmException e) {
                        Object[] logArgs = {e};
                        S6.a_2.b().c(5, null, "SHA-256 is not supported on this device! Using plain challenge", logArgs);
                        codeChallenge = codeVerifier;
                    } catch (UnsupportedEncodingException e) {
                        Object[] logArgs = {e};
                        S6.a_2.b().c(6, null, "ISO-8859-1 encoding not supported on this device!", logArgs);
                        throw new IllegalStateException("ISO-8859-1 encoding not supported", e);
                    }
                    // The method is chosen by probing SHA-256 again: S256 when it exists,
                    // otherwise plain, which matches the challenge computed just above.
                    challengeMethod = "plain";
                    try {
                        MessageDigest.getInstance("SHA-256");
                        challengeMethod = "S256";
                    } catch (NoSuchAlgorithmException ignored) {
                    }
                } else {
                    codeVerifier = null;
                    codeChallenge = null;
                    challengeMethod = null;
                }

                Uri[] authUris = new Uri[1];
                String scope = r_2.I(Arrays.asList(new String[]{"openid eaac"}));
                Map additionalParams = a.a_2.w(Q5.v_2.b, P6.g_2.s);
                // The extra parameters are copied into an unmodifiable map, so later changes to
                // the source map cannot alter the built request.
                Map unmodifiableParams = Collections.unmodifiableMap(new HashMap<>(additionalParams));
                P6.g_2 authRequest = new P6.g_2(svcConfig, clientId, "code", redirectUri, null, null, null, null,
                        scope, authState, nonce, codeVerifier, codeChallenge, challengeMethod, null, null, null,
                        unmodifiableParams);
                // The request URI is kept here so it can be offered to the tab session as the
                // likely next page.
                authUris[0] = authRequest.e();
                if (service.a) {
                    throw new IllegalStateException("Service has been disposed and rendered inoperable");
                }

                // Wait briefly for the custom tabs service connection
                i2.g_2 connWrapper = (i2.g_2) service.d;
                CountDownLatch latch = (CountDownLatch) connWrapper.c;
                try {
                    // Waits at most one second; an earlier countdown from a failed bind or an
                    // interrupt ends the wait at once.
                    latch.await(1L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Object[] logArgs = new Object[0];
                    S6.a_2.b().c(4, null, "Interrupted while waiting for browser connection", logArgs);
                    // Counting down after an interrupt releases any other waiter on the same latch
                    // instead of leaving it blocked.
                    latch.countDown();
                }
                // A null client means the tabs service did not connect in time; the flow then
                // continues without a session.
                r.b_2 tabsClient = (r.b_2) ((AtomicReference) connWrapper.b).get();
                y_2 session;
                if (tabsClient != null) {
                    r.a_2 callback = new r.a_2();
                    callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback");
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper);
                    b.c_2 tabsService = tabsClient.a;
                    createSession: {
                        try {
                            // A refused session request or a RemoteException both leave session
                            // null, which the code below treats as having no session.
                            if (!((b.a_2) tabsService).d(callback)) {
                                session = null;
                                break createSession;
                            }
                        } catch (RemoteException e) {
                            session = null;
                            break createSession;
                        }
                        ComponentName componentName = tabsClient.b;
                        session = new y_2();
                        session.a = tabsService;
                        session.b = callback;
                        session.c = componentName;
                    }
                    if (session != null) {
                        List otherLikelyBundles = Collections.EMPTY_LIST;
                        Uri likelyUri = authUris[0];
                        Bundle extras = new Bundle();
                        try {
                            b.c_2 sessionService = (b.c_2) session.a;
                            r.a_2 sessionCallback = (r.a_2) session.b;
                            ((b.a_2) sessionService).c(sessionCallback, likelyUri, extras, otherLikelyBundles);
                        } catch (RemoteException ignored) {
                            // the hint is optional; failures are ignored
                        }
                    } else {
                        Object[] logArgs = new Object[0];
                        S6.a_2.b().c(5, null, "Failed to create custom tabs session through custom tabs client", logArgs);
                        session = null;
                    }
                } else {
                    session = null;
                }

                Intent browserLaunchIntent = new Intent("android.intent.action.VIEW");
                // When a session exists, the intent is pinned to the session's package and carries
                // the callback binder as the session extra.
                if (session != null) {
                    browserLaunchIntent.setPackage(((ComponentName) session.c).getPackageName());
                    r.a_2 sessionCallback = (r.a_2) session.b;
                    Bundle sessionBundle = new Bundle();
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", sessionCallback);
                    browserLaunchIntent.putExtras(sessionBundle);
                }
                // ORing with 0xff000000 forces a fully opaque toolbar; for example 0x00336699
                // becomes 0xff336699.
                int toolbarColor = appInfo.context.getColor(2131099722) | 0xff000000;
                Bundle colorBundle = new Bundle();
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                // Without a session, a null session binder is still added so the intent carries
                // the session extra either way.
                if (!browserLaunchIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle emptySession = new Bundle();
                    emptySession.putBinder("android.support.customtabs.extra.SESSION", null);
                    browserLaunchIntent.putExtras(emptySession);
                }
                browserLaunchIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                browserLaunchIntent.putExtras(new Bundle());
                browserLaunchIntent.putExtras(colorBundle);
                browserLaunchIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                if (service.a) {
                    throw new IllegalStateException("Service has been disposed and rendered inoperable");
                }
                // A null browser, for example when no installed activity handled both schemes,
                // aborts with ActivityNotFoundException.
                Q6.a_2 browser = (Q6.a_2) service.e;
                if (browser == null) {
                    throw new ActivityNotFoundException();
                }
                Uri requestUri = authRequest.e();
                Boolean useCustomTab = browser.d;
                // For a browser without custom tabs the prepared intent is replaced by a bare VIEW
                // intent, dropping the session, colour and sharing extras.
                if (!useCustomTab) {
                    browserLaunchIntent = new Intent("android.intent.action.VIEW");
                }
                browserLaunchIntent.setPackage(browser.a);
                browserLaunchIntent.setData(requestUri);
                S6.a_2.a("Using %s as browser for auth, custom tab = %s", browserLaunchIntent.getPackage(),
                        useCustomTab.toString());
                Context serviceContext = (Context) service.b;
                // The management activity receives the browser intent and the serialized request,
                // with no complete or cancel intents attached.
                pendingIntent = new Intent(serviceContext, AuthorizationManagementActivity.class);
                pendingIntent.putExtra("authIntent", browserLaunchIntent);
                pendingIntent.putExtra("authRequest", authRequest.a());
                pendingIntent.putExtra("authRequestType", "authorization");
                pendingIntent.putExtra("completeIntent", (Parcelable) null);
                pendingIntent.putExtra("cancelIntent", (Parcelable) null);
            } else {
                pendingIntent = null;
            }
            if (pendingIntent != null) {
                g.g_2 launcher = manager.getAuthLauncher();
                // The launcher must be set before this body runs; a missing one ends in an
                // exception rather than a launch.
                if (launcher == null) {
                    e6.j_2.k("authLauncher");
                    throw null;
                }
                launcher.R(pendingIntent);
            }
        }
        // Every path that does not throw returns Unit, whether or not an intent was launched.
        return P5.A_2.a;
    }
}
