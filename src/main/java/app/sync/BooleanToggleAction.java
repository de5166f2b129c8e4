/*
 * Callback that takes a Boolean and runs one of two stored actions, then returns P5.A_2.a. The
 * choice is set by the enabled flag given at construction, not by the value passed in.
 */
package app.sync;

public final class BooleanToggleAction implements d6.c_2 {
    public final int kind;
    public final boolean enabled;
    public final d6.a_2 onTrue;
    public final d6.a_2 onFalse;

    public BooleanToggleAction(boolean enabled, d6.a_2 onTrue, d6.a_2 onFalse, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public final Object k(Object obj) {
        // Both kind values lead to identical branches: enabled picks onTrue, otherwise onFalse.
        // The cast of obj only requires a Boolean, and a null argument throws NullPointerException
        // on unboxing.
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                if (this.enabled) {
                    this.onTrue.b();
                    return P5.A_2.a;
                }
                this.onFalse.b();
                return P5.A_2.a;
            default:
                ((Boolean) obj).booleanValue();
                if (this.enabled) {
                    this.onTrue.b();
                    return P5.A_2.a;
                }
                this.onFalse.b();
                return P5.A_2.a;
        }
    }
}
