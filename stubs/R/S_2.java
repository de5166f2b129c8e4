package R;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Stand-in under the decompiler's name: the compose runtime's snapshot mutation policies. Hands on
 * to them: {@code i} is {@code structuralEqualityPolicy()}, the default policy of
 * {@code mutableStateOf(value)} (the call sites are {@code mutableStateOf(false)} in the scroll
 * capture and a text field's {@code mutableStateOf(initialValue)}).
 */
public final class S_2 {
    public static final SnapshotMutationPolicy i = SnapshotStateKt.structuralEqualityPolicy();

    private S_2() {
    }
}
