package l6;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Stand-in under the decompiler's name: kotlin.sequences.FilteringSequence(sequence, sendWhen,
 * predicate). A real Sequence that hands on to the one filter / filterNot builds.
 */
public final class f_2 implements Sequence {
    private final Sequence sequence;

    public f_2(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sendWhen ? SequencesKt.filter(sequence, predicate) : SequencesKt.filterNot(sequence, predicate);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
