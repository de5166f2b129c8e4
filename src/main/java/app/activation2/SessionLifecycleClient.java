/*
 * Holds four untyped fields whose meaning depends on which constructor built the object, and
 * groups several jobs around them. Built from the in-memory database, the fields hold that
 * database, two pools and a tunnel helper. Built from F4.u_2, they hold four parser and serializer
 * maps that the register methods fill under a duplicate rule. Built from an animation source,
 * callback supplies per-index animations that c, e, k and l apply one component at a time, caching
 * result vectors in the other fields. The action-mode and message-queue methods cast the same
 * fields to other types, so each method needs an object whose fields hold the types it casts to,
 * or a ClassCastException or NullPointerException follows.
 */
package app.activation2;

import kotlin.collections.IntIterator;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;

import app.auth3.ResultCallback;
import app.etp2.DnsErrorCode;
import app.hostnames.HeaderChecks;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import m.B_2;

import s.G_2;

import animation.C0_2;
import animation.C_2;

import y5.P_2;

public final class SessionLifecycleClient implements C0_2 {
    /**
     * Depending on the constructor or caller, this holds the database, the key-serializer map, the
     * per-index animation source, an ActionMode.Callback or a coroutine context.
     */
    public Object callback;
    public Object context;
    public Object queue;
    public Object registry;

    public SessionLifecycleClient(EaaInMemoryDatabase_Impl eaaInMemoryDatabase_Impl) {
        this.callback = eaaInMemoryDatabase_Impl;
        this.context = new ByteBufferPool(eaaInMemoryDatabase_Impl, 7);
        this.queue = new ByteBufferPool(eaaInMemoryDatabase_Impl, 8);
        this.registry = new TunnelInfo(new ClientConfig(this, eaaInMemoryDatabase_Impl, 3), new ClientListener(this, eaaInMemoryDatabase_Impl, 2));
    }

    /**
     * Copies each source map, so registrations here leave the source's maps unchanged while both
     * share the same entry objects; a becomes key serializers, b key parsers, c parameter
     * serializers and d parameter parsers.
     */
    public SessionLifecycleClient(F4.u_2 registry) {
        this.callback = new HashMap(registry.a);
        this.context = new HashMap(registry.b);
        this.queue = new HashMap(registry.c);
        this.registry = new HashMap(registry.d);
    }

    /**
     * Only callback is set; the other three fields stay null, so e, k and l create their result
     * vectors on first use.
     */
    public SessionLifecycleClient(v.s_2 headerSource) {
        this.callback = headerSource;
    }

    /**
     * The ResultCallback built from the spec serves as the per-index animation source for the
     * constructor above.
     */
    public SessionLifecycleClient(C_2 vectorizedAnimationSpec) {
        this(new ResultCallback(14, vectorizedAnimationSpec));
    }

    /**
     * Maps each DnsErrorCode to its constant name; client is not read. A null code throws
     * NullPointerException at the switch, and any constant without a case here reaches the
     * IllegalArgumentException.
     */
    public static String statusCodeToString(SessionLifecycleClient client, DnsErrorCode code) {
        switch (code) {
            case UNDEFINED:
                return "UNDEFINED";
            case DOT_DISCONNECTED:
                return "DOT_DISCONNECTED";
            case DOMAIN_PARSE_NULL_ON_DIRECT_PROXY:
                return "DOMAIN_PARSE_NULL_ON_DIRECT_PROXY";
            case ETP_STATUS_NULL_ON_DIRECT_PROXY:
                return "ETP_STATUS_NULL_ON_DIRECT_PROXY";
            case NEVADA_IP_NULL_ON_DIRECT_PROXY:
                return "NEVADA_IP_NULL_ON_DIRECT_PROXY";
            case UNABLE_TO_REFRESH_DNS_AUTH_TOKEN:
                return "UNABLE_TO_REFRESH_DNS_AUTH_TOKEN";
            case TXT_RECORD_NOT_RECEIVED:
                return "TXT_RECORD_NOT_RECEIVED";
            case WALLED_GARDEN_MODE:
                return "WALLED_GARDEN_MODE";
            case AX_SERVER_NOT_REACHABLE:
                return "AX_SERVER_NOT_REACHABLE";
            case EMPTY_CONFIG_OR_POLICY:
                return "EMPTY_CONFIG_OR_POLICY";
            case ETP_CONFIG_INVALID:
                return "ETP_CONFIG_INVALID";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + code);
        }
    }

    /**
     * Inverse of statusCodeToString: matching is exact and case-sensitive, so "undefined" throws
     * IllegalArgumentException, and a null value throws NullPointerException.
     */
    public static DnsErrorCode statusCodeFromString(SessionLifecycleClient client, String value) {
        switch (value) {
            case "UNABLE_TO_REFRESH_DNS_AUTH_TOKEN":
                return DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN;
            case "AX_SERVER_NOT_REACHABLE":
                return DnsErrorCode.AX_SERVER_NOT_REACHABLE;
            case "TXT_RECORD_NOT_RECEIVED":
                return DnsErrorCode.TXT_RECORD_NOT_RECEIVED;
            case "ETP_CONFIG_INVALID":
                return DnsErrorCode.ETP_CONFIG_INVALID;
            case "DOMAIN_PARSE_NULL_ON_DIRECT_PROXY":
                return DnsErrorCode.DOMAIN_PARSE_NULL_ON_DIRECT_PROXY;
            case "NEVADA_IP_NULL_ON_DIRECT_PROXY":
                return DnsErrorCode.NEVADA_IP_NULL_ON_DIRECT_PROXY;
            case "WALLED_GARDEN_MODE":
                return DnsErrorCode.WALLED_GARDEN_MODE;
            case "ETP_STATUS_NULL_ON_DIRECT_PROXY":
                return DnsErrorCode.ETP_STATUS_NULL_ON_DIRECT_PROXY;
            case "EMPTY_CONFIG_OR_POLICY":
                return DnsErrorCode.EMPTY_CONFIG_OR_POLICY;
            case "UNDEFINED":
                return DnsErrorCode.UNDEFINED;
            case "DOT_DISCONNECTED":
                return DnsErrorCode.DOT_DISCONNECTED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    // Returns the newest message with the given code, or null if there is none.
    public static final Message findLatestMessage(SessionLifecycleClient client, ArrayList<Message> messages, int what) {
        Object latest;
        // First pass keeps only messages whose what equals the requested code, in list order.
        ArrayList matching = new ArrayList();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            Message message = (Message) element;
            if (message.what == what) {
                matching.add(element);
            }
        }
        Iterator matchingIterator = matching.iterator();
        if (!matchingIterator.hasNext()) {
            latest = null;
        } else {
            Object maxElem = matchingIterator.next();
            // Second pass keeps the largest getWhen; the strict comparison keeps the earliest of
            // equal times, so when values 5, 9, 9 return the first message with 9.
            if (matchingIterator.hasNext()) {
                long maxValue = ((Message) maxElem).getWhen();
                do {
                    Object candidate = matchingIterator.next();
                    long when = ((Message) candidate).getWhen();
                    if (maxValue < when) {
                        maxElem = candidate;
                        maxValue = when;
                    }
                } while (matchingIterator.hasNext());
            }
            latest = maxElem;
        }
        return (Message) latest;
    }

    /**
     * Returns the longest duration among the component animations, so the whole vector ends when
     * its slowest component does; components needing 200 and 500 give 500, and a zero-length
     * vector gives 0.
     */
    @Override
    public long c(v.r_2 initialValue, v.r_2 targetValue, v.r_2 initialVelocity) {
        long durationNanos = 0;
        Iterator it = HeaderChecks.range(0, initialValue.b()).iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            durationNanos = Math.max(durationNanos, ((v.s_2) this.callback).get(index).d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)));
        }
        return durationNanos;
    }

    /**
     * Creates the output vector from initialValue.c() on the first call, then reuses and
     * overwrites that same instance, so a vector returned earlier changes on the next call.
     */
    @Override
    public v.r_2 e(long timeNanos, v.r_2 initialValue, v.r_2 targetValue, v.r_2 initialVelocity) {
        if (this.context == null) {
            this.context = initialValue.c();
        }
        // The loop bound comes from the cached vector, so later inputs need at least that many
        // components.
        int size = ((v.r_2) this.context).b();
        for (int i = 0; i < size; i++) {
            ((v.r_2) this.context).e(i, ((v.s_2) this.callback).get(i).b(timeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)));
        }
        return (v.r_2) this.context;
    }

    /**
     * Finds a wrapper by reference identity on its b field, skipping null slots, and creates and
     * appends one only when none matches. Repeated calls for one action mode therefore share a
     * wrapper; nothing in this class removes entries, so the list grows by one per distinct mode.
     */
    public l.e_2 getOrCreateWrapper(l.a_2 supportActionMode) {
        ArrayList wrappers = (ArrayList) this.queue;
        int i = 0;
        for (int size = wrappers.size(); i < size; i++) {
            l.e_2 actionModeWrapper = (l.e_2) wrappers.get(i);
            if (actionModeWrapper != null && actionModeWrapper.b == supportActionMode) {
                return actionModeWrapper;
            }
        }
        l.e_2 wrappedCallback = new l.e_2((Context) this.context, supportActionMode);
        wrappers.add(wrappedCallback);
        return wrappedCallback;
    }

    /**
     * The menu item gets a new m.t_2 on every click, while menus are cached by
     * dispatchCreateActionMode.
     */
    public boolean dispatchActionItemClicked(l.a_2 actionMode, MenuItem item) {
        return ((ActionMode.Callback) this.callback).onActionItemClicked(getOrCreateWrapper(actionMode), new m.t_2((Context) this.context, (h1.a_2) item));
    }

    /**
     * Same reuse pattern as e, with registry as the cached vector and initialVelocity giving its
     * shape; each component comes from its animation's e, which takes no time.
     */
    @Override
    public v.r_2 k(v.r_2 initialValue, v.r_2 targetValue, v.r_2 initialVelocity) {
        if (this.registry == null) {
            this.registry = initialVelocity.c();
        }
        int size = ((v.r_2) this.registry).b();
        for (int i = 0; i < size; i++) {
            ((v.r_2) this.registry).e(i, ((v.s_2) this.callback).get(i).e(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)));
        }
        return (v.r_2) this.registry;
    }

    /**
     * Same reuse pattern with queue as the cache; each component comes from the per-index c at
     * timeNanos, where e uses b.
     */
    @Override
    public v.r_2 l(long timeNanos, v.r_2 initialValue, v.r_2 targetValue, v.r_2 initialVelocity) {
        if (this.queue == null) {
            this.queue = initialVelocity.c();
        }
        int size = ((v.r_2) this.queue).b();
        for (int i = 0; i < size; i++) {
            ((v.r_2) this.queue).e(i, ((v.s_2) this.callback).get(i).c(timeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)));
        }
        return (v.r_2) this.queue;
    }

    /**
     * Wraps each menu object once in the registry cache and hands later calls the same wrapper, so
     * the callback sees one Menu per source menu.
     */
    public boolean dispatchCreateActionMode(l.a_2 actionMode, m.m_2 menu) {
        l.e_2 wrapper = getOrCreateWrapper(actionMode);
        G_2 menuCache = (G_2) this.registry;
        Menu wrappedMenu = (Menu) menuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new B_2((Context) this.context, menu);
            menuCache.put(menu, wrappedMenu);
        }
        return ((ActionMode.Callback) this.callback).onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * offer never blocks; it returns false when the deque is at capacity, and the message is then
     * only logged and dropped.
     */
    public void enqueueMessage(Message msg) {
        if (((LinkedBlockingDeque) this.queue).offer(msg)) {
            Log.d("SessionLifecycleClient", "Queued message " + msg.what + ". Queue size " + ((LinkedBlockingDeque) this.queue).size());
            return;
        }
        Log.d("SessionLifecycleClient", "Failed to enqueue message " + msg.what + ". Dropping.");
    }

    /**
     * Registers under the key (ProtoKeySerialization, parser.a) in the context map. An equal
     * parser under an existing key is a no-op; a different one throws, and equality is checked
     * both ways, so an equals that holds in one direction only also throws.
     */
    public void registerKeyParser(F4.a_2 parser) throws GeneralSecurityException {
        // Dereferences parser first, so a null argument throws NullPointerException before any key
        // is built.
        parser.getClass();
        F4.s_2 key = new F4.s_2(com.google.crypto.tink.internal.ProtoKeySerialization.class, parser.a);
        if (!((HashMap) this.context).containsKey(key)) {
            ((HashMap) this.context).put(key, parser);
        } else if (!((F4.a_2) ((HashMap) this.context).get(key)).equals(parser) || !parser.equals((F4.a_2) ((HashMap) this.context).get(key))) {
            throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
        }
    }

    /**
     * Same rule for key serializers in the callback map; this key puts serializer.a first and the
     * serialization class second, the reverse of the parser key's order.
     */
    public void registerKeySerializer(F4.c_2 serializer) throws GeneralSecurityException {
        F4.t_2 key = new F4.t_2(serializer.a, com.google.crypto.tink.internal.ProtoKeySerialization.class);
        if (!((HashMap) this.callback).containsKey(key)) {
            ((HashMap) this.callback).put(key, serializer);
        } else if (!((F4.c_2) ((HashMap) this.callback).get(key)).equals(serializer) || !serializer.equals((F4.c_2) ((HashMap) this.callback).get(key))) {
            throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
        }
    }

    /**
     * Parameter parsers go in the registry map under (ProtoParametersSerialization, parser.a),
     * with the same duplicate rule.
     */
    public void registerParameterParser(F4.l_2 parser) throws GeneralSecurityException {
        parser.getClass();
        F4.s_2 key = new F4.s_2(com.google.crypto.tink.internal.ProtoParametersSerialization.class, parser.a);
        if (!((HashMap) this.registry).containsKey(key)) {
            ((HashMap) this.registry).put(key, parser);
        } else if (!((F4.l_2) ((HashMap) this.registry).get(key)).equals(parser) || !parser.equals((F4.l_2) ((HashMap) this.registry).get(key))) {
            throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
        }
    }

    /**
     * Parameter serializers go in the queue map, with the same duplicate rule.
     */
    public void registerParameterSerializer(F4.m_2 serializer) throws GeneralSecurityException {
        F4.t_2 key = new F4.t_2(serializer.a, com.google.crypto.tink.internal.ProtoParametersSerialization.class);
        if (!((HashMap) this.queue).containsKey(key)) {
            ((HashMap) this.queue).put(key, serializer);
        } else if (!((F4.m_2) ((HashMap) this.queue).get(key)).equals(serializer) || !serializer.equals((F4.m_2) ((HashMap) this.queue).get(key))) {
            throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
        }
    }

    // Drains the queued messages, appends a new one with the given code and sends them all from a coroutine.
    public void flushAndSend(int messageCode) {
        // drainTo moves every queued message into pending in queue order, so the new message goes
        // last and the deque is left empty for later enqueues.
        ArrayList pending = new ArrayList();
        ((LinkedBlockingDeque) this.queue).drainTo(pending);
        // The target is null and both args are 0; only what carries messageCode.
        Message msg = Message.obtain(null, messageCode, 0, 0);
        e6.j_2.e(msg, "obtain(null, messageCode, 0, 0)");
        pending.add(msg);
        p6.B_2.v(p6.B_2.a((kotlin.coroutines.CoroutineContext) this.callback), null, 0, new P_2(this, pending, null), 3);
    }

    public SessionLifecycleClient() {}
}
