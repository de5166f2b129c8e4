@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

/**
 * Stand-in under a made-up readable name: Compose UI's NestedScrollNode (internal to the library;
 * the real class), with its fling callbacks on packed velocities as the decompiled
 * NestedScrollDispatcher copy (ThreatProtectionManager) calls them. Hands on to them.
 */
package scroll

import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import units.ScrollVelocity

typealias ScrollNode = NestedScrollNode

/** onPostFling(consumed, available). */
suspend fun NestedScrollNode.onPostFling(consumed: Long, available: Long): ScrollVelocity =
    onPostFling(ScrollVelocity(consumed), ScrollVelocity(available))

/** onPreFling(available). */
suspend fun NestedScrollNode.onPreFling(available: Long): ScrollVelocity = onPreFling(ScrollVelocity(available))
