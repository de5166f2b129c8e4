package flowstate;

import runtime.ComposeHelpers;
import runtime.MutableState;
import runtime.SnapshotPolicies;

public final class StateHolder implements ClientConfig {
   public final MutableState state;

   public StateHolder(int capacity) {
      // Writes are compared with structural equality, so setting an equal pool counts as
      // unchanged.
      this.state = ComposeHelpers.mutableStateOf(new ByteBufferPool(capacity), SnapshotPolicies.structuralEquality);
   }
}
