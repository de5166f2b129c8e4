/*
 * Passes one incoming value to one of two stored callbacks and returns Unit. The kind field
 * decides whether the value is read as an ActivityResult or as a Boolean.
 */
package app.vpn.screens;

public final class ActionBranch implements d6.c_2 {
    public final int kind;
    public final d6.a_2 firstAction;
    public final d6.a_2 secondAction;

    public ActionBranch(d6.a_2 firstAction, d6.a_2 secondAction, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object k(Object value) {
        // Kind 0 reads an activity result. Every other kind, including negative ones, takes the
        // Boolean branch.
        switch (this.kind) {
            case 0:
                {
                    androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
                    e6.j_2.f(result, "it");
                    // In Android, RESULT_OK is -1 and RESULT_CANCELED is 0, so a cancelled
                    // activity ends up in firstAction.
                    int resultCode = result.getResultCode();
                    // -1 runs the second action, 0 the first one, other codes are ignored
                    if (resultCode != -1) {
                        if (resultCode == 0) {
                            firstAction.b();
                        }
                    } else {
                        secondAction.b();
                    }
                    return P5.A_2.a;
                }
            default:
                // Unboxing makes a null value throw. A true value runs firstAction, so firstAction
                // goes with both a cancel result and true.
                if ((Boolean) value) {
                    firstAction.b();
                } else {
                    secondAction.b();
                }
                return P5.A_2.a;
        }
    }
}
