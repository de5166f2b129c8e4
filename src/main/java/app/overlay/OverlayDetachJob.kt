/*
 * Runs the attach job in its own scope, so it returns only once any collector it launched has
 * finished.
 */
package app.overlay

import kotlinx.coroutines.coroutineScope
import platform.OverlayView
import ui.OverlayListener

public suspend fun OverlayDetachJob(
    view: OverlayView,
    provider: OverlayListener?,
    owner: OverlayOwner,
    state: OverlayState
) {
    coroutineScope {
        OverlayAttachJob(this, view, provider, owner, state)
    }
}
