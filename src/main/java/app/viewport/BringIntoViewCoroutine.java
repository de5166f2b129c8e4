/*
 * A two-argument coroutine body that, once given a CoroutineScope, hands two blocks to B_2.v on
 * that scope. The first block runs BringIntoViewSuspend for the owner, node and rectangle
 * producer, and the second runs ShowRequestSuspend for the owner and scrollState. j is the entry
 * point: it builds a fresh copy through m, which stores the scope, and then runs o on that copy
 * with P5.A_2.a.
 */
package app.viewport;

import B.n_2;

import B0.e0_2;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import p6.B_2;

public final class BringIntoViewCoroutine extends W5.i_2 implements d6.e_2 {
    public final BringIntoViewModifier owner;
    public final e0_2 node;
    public final Lambda block;
    public final n_2 scrollState;

    public BringIntoViewCoroutine(BringIntoViewModifier owner, e0_2 coordinator, d6.a_2 producer, n_2 scrollState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.node = coordinator;
        this.block = (Lambda) producer;
        this.scrollState = scrollState;
    }

    @Override
    public final Object j(Object obj, Object continuation) {


        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((BringIntoViewCoroutine) m((kotlin.coroutines.Continuation) continuation, coroutineScope)).o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object obj) {
        BringIntoViewCoroutine bringIntoViewCoroutine = new BringIntoViewCoroutine(owner, node, (d6.a_2) block, scrollState, continuation);
        // scope must be set before o runs, because o casts it to CoroutineScope for both B_2.v
        // calls.
        bringIntoViewCoroutine.scope = obj;
        return bringIntoViewCoroutine;
    }

    public Object scope;

    @Override
    public final Object o(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(obj);
        B_2.v((CoroutineScope) scope, null, 0, (d6.e_2) (s, c) -> new BringIntoViewSuspend(this.owner, this.node, (d6.a_2) this.block).invoke((kotlin.coroutines.Continuation) c), 3);
        BringIntoViewCoroutine bringIntoViewCoroutine = this;


        // Only this second call's result is returned, and the first call's result is dropped.
        return B_2.v((CoroutineScope) scope, null, 0, (d6.e_2) (s, c) -> new ShowRequestSuspend(bringIntoViewCoroutine.owner, bringIntoViewCoroutine.scrollState).invoke((kotlin.coroutines.Continuation) c), 3);
    }
}
