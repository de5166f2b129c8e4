@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

/** Stand-in under a made-up readable name: Compose UI's InternalPointerEvent (internal to the library; the real class), as VpnMonitor's hit-path copy dispatches it. */
package app.activation2

typealias PointerEventBatch = androidx.compose.ui.input.pointer.InternalPointerEvent
