package Q5;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/**
 * Stand-in under the decompiler's name: the Sequence that kotlin.collections.CollectionsKt
 * asSequence(iterable) returns (R8 merged several such sequence classes; kind 0 is this one).
 * A real kotlin.sequences.Sequence that hands on to the one asSequence builds.
 */
public final class s_2 implements Sequence {
    private final Sequence sequence;

    public s_2(int kind, Object source) {
        if (kind != 0) {
            throw new IllegalArgumentException("Q5.s_2 stands only for asSequence(Iterable) (kind 0), not kind " + kind);
        }
        this.sequence = CollectionsKt.asSequence((Iterable) source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
