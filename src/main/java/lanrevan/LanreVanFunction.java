/*
 * Single-argument functions selected by kind. Kind 0 accepts a number and returns unit, kind 1
 * returns a candidate's depth, and any other kind returns a candidate's viewport height. VALUE_ONE
 * and VALUE_TWO are the sort keys that LanreVanDispatcher uses.
 */
package lanrevan;

import P5.A_2;

public final class LanreVanFunction extends kotlin.jvm.internal.Lambda implements d6.c_2 {
    public static final LanreVanFunction VALUE_ORIGIN = new LanreVanFunction(1, 0);
    public static final LanreVanFunction VALUE_ONE = new LanreVanFunction(1, 1);
    public static final LanreVanFunction VALUE_TWO = new LanreVanFunction(1, 2);
    public final int kind;

    public LanreVanFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object k(Object input) {
        switch (this.kind) {
            case 0:
                ((Number) input).longValue();
                return A_2.a;
            case 1:
                return ((LanreVanCandidate) input).depth;
            default:
                W0.i_2 bounds = ((LanreVanCandidate) input).viewportBounds;
                // Computed as d minus b of the bounds; for example, 340 minus 100 gives 240.
                return bounds.d - bounds.b;
        }
    }
}
