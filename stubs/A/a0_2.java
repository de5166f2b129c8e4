package A;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.RowScopeInstance. a is
 * the real instance; a(scope, modifier) is RowScope.weight(modifier, 1f), as R8 specialised it.
 */
public final class a0_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private a0_2() {
    }

    /** scope.weight(modifier, 1f, fill = true). */
    public static Modifier a(RowScope scope, Modifier modifier) {
        return scope.weight(modifier, 1f, true);
    }
}
