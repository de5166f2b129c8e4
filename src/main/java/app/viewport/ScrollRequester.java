/*
 * Single contract for bringing a producer's rectangle into view relative to a coordinator.
 */
package app.viewport;

import B0.e0_2;

public interface ScrollRequester {
    Object bringIntoView(e0_2 coordinator, d6.a_2 producer, kotlin.coroutines.Continuation aContinuationImpl);
}
