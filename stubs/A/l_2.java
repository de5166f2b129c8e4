package A;

import androidx.compose.foundation.layout.Arrangement;

/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.Arrangement, whose
 * fields R8 renamed in declaration order (Start a, End b, Top c, Bottom d, Center e,
 * SpaceEvenly f). Holds the real arrangements.
 */
public final class l_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getEnd();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getSpaceEvenly();

    private l_2() {
    }
}
