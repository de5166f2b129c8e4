package app.eaa.signal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Allocates an array with one slot per flow; kind 0 gives Boolean, any other kind e2.c_2. An empty
 * flow array gives a zero-length array.
 */
public final class ArrayAllocator extends Lambda implements Function0 {
    public final int kind;
    public final Flow[] flows;

    public ArrayAllocator(Flow[] flowArray, int i) {
        super(0);
        this.kind = i;
        this.flows = flowArray;
    }

    @Override
    public final Object invoke() {
        int n;
        switch (this.kind) {
            case 0:
                n = this.flows.length;
                Object[] boolArray = new Boolean[n];
                return boolArray;
            default:
                n = this.flows.length;
                Object[] cArray = new androidx.work.impl.constraints.ConstraintsState[n];
                return cArray;
        }
    }
}
