/*
 * After cancelling and awaiting the previous job, pulses the animator level between 1 and 0 every
 * 500 ms until cancelled, then leaves it at 0.
 */
package app.overlay

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

internal suspend fun PulseAnimationJob(
    controller: Job?,
    state: PulseState
) {
    controller?.cancelAndJoin()
    try {
        while (true) {
            state.animator.setLevel(1f)
            delay(500)
            state.animator.setLevel(0f)
            delay(500)
        }
    } finally {
        state.animator.setLevel(0f)
    }
}
