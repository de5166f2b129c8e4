package O;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Stand-in under the decompiler's name: androidx.compose.material3.TypographyKt. a is the real LocalTypography. */
public final class L1_2 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private L1_2() {
    }
}
