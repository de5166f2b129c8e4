package androidx.lifecycle;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.LifecycleRegistry (an activity's
 * lifecycle). Wraps the real Lifecycle that the activity hands out; field d mirrors the real
 * registry's current state (kept up to date by observing that lifecycle), a adds an observer to it.
 */
public final class A_2 implements LifecycleEventObserver {
    /** The real lifecycle. */
    public final Lifecycle lifecycle;
    /** Mirror of lifecycle.getCurrentState(). */
    public volatile Lifecycle.State d;

    public A_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.d = lifecycle.getCurrentState();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        d = lifecycle.getCurrentState();
    }

    /** Lifecycle.addObserver. */
    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }
}
