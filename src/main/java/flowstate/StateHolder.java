/*
 * Wraps a ByteBufferPool of the given capacity in Compose snapshot state; structural equality
 * makes writing an equal value a non-change.
 */
package flowstate;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;

public final class StateHolder implements ClientConfig {
   public final MutableState state;

   public StateHolder(int capacity) {
      this.state = SnapshotStateKt.mutableStateOf(new ByteBufferPool(capacity), SnapshotStateKt.structuralEqualityPolicy());
   }
}
