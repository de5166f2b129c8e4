/*
 * Holds the suspended state of a DnsRotator.rotate call. resume stores the delivered result, sets
 * the top bit of flags, and calls rotate again with this same frame, returning whatever rotate
 * returns.
 */
package app.dot;

import continuation.SuspendFrame;

import app.dns2.DnsRotator;

public final class DnsRotatorContinuation extends SuspendFrame {
   public DnsRotator rotatorState;
   public int flags;
   public Object result;
   public final DnsRotator rotator;

   public DnsRotatorContinuation(DnsRotator rotator, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.rotator = rotator;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      DnsRotator rotator = this.rotator;

      Object object = DnsRotator.rotate(rotator, this);
      return object;
   }
}
