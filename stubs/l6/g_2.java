package l6;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Stand-in under the decompiler's name: R8's merge of several kotlin.sequences classes, told
 * apart by kind; kind 2 is TransformingSequence(sequence, transformer). A real Sequence that hands
 * on to the one map builds.
 */
public final class g_2 implements Sequence {
    private final Sequence sequence;

    public g_2(int kind, Function1 transformer, Sequence sequence) {
        if (kind != 2) {
            throw new IllegalArgumentException("l6.g_2 stands only for TransformingSequence (kind 2), not kind " + kind);
        }
        this.sequence = SequencesKt.map(sequence, transformer);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
