package l6;

import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in under the decompiler's name: kotlin.sequences.SequencesKt. Hands on to it. */
public final class j_2 {
    private j_2() {
    }

    /** toList(sequence). */
    public static List O(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
