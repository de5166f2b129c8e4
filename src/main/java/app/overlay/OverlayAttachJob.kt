/*
 * Builds an overlay attachment around the host view, optionally starts a frame-delayed flow
 * collector in the given scope, then notifies the listener and attaches.
 */
package app.overlay

import handwriting.HandwritingFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import platform.OverlayView
import ui.OverlayListener

public suspend fun OverlayAttachJob(
    scope: CoroutineScope,
    view: OverlayView,
    provider: OverlayListener?,
    owner: OverlayOwner,
    state: OverlayState
) {
    val window = PostureSignalTask(view.hostView)
    val attachment = OverlayAttachment(
        context = view.hostView,
        owner = OverlayStateCallback(state),
        flow = window
    )
    if (HandwritingFlags.enabled) {
        scope.launch {
            FlowCollectorJob(owner, window)
        }
    }
    provider?.onAttach(attachment)
    // Set before attaching so it is visible during attach; cleared if attach throws, and the error
    // is rethrown.
    owner.attachment = attachment
    try {
        view.attach(attachment)
    } catch (e: Throwable) {
        owner.attachment = null
        throw e
    }
}
