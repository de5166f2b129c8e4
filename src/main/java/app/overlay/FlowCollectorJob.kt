/*
 * Waits for the next frame, then collects the owner's trigger flow with an action tied to the
 * given task; with no flow it just returns.
 */
package app.overlay

import platform.FlowCollectorAction
import runtime.InventoryUploader
import runtime.frameClock
import kotlin.coroutines.coroutineContext

public suspend fun FlowCollectorJob(
    owner: OverlayOwner,
    flow: PostureSignalTask
) {
    // Wait for the next frame before collecting
    coroutineContext.frameClock().withFrame(InventoryUploader({}, 0))

    owner.triggerFlow?.collect(FlowCollectorAction(1, flow))
}
