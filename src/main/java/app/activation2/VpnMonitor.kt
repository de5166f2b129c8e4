/*
 * Bundles several separate roles in one class: a tree of nodes grown per pointer id and walked for
 * events, a drawing context backed by a draw scope, connectivity and VPN flows, three periodic job
 * schedulers, and settings with a CAS client. Each constructor fills the three untyped fields for
 * one role. Each method casts those fields back to the types its role stored, so calling it on an
 * instance built by another constructor throws a ClassCastException. For the tree role, addHitPath
 * grows the children under the root that dispatchChanges later walks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.activation2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.logging.logEvent
import app.network.DrawingContext
import app.network.NetworkAvailabilityChecker
import app.network.NetworkCallbackRegistrar
import app.policy.SettingsStore
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.network.retrofit.CasService
import java.util.UUID
import s.E_2
import C.*
import m0.*
import s.*
import v0.*
import s6.b0_2

class VpnMonitor : DrawingContext, feature.login.NetworkConnectivity {
    val first: Any?
    var second: Any?
    val third: Any?

    /** Built from a context: whether there is a network connection (the flow kept in [second]). */
    @Suppress("UNCHECKED_CAST")
    override val isConnected: kotlinx.coroutines.flow.Flow<Boolean>
        get() = second as kotlinx.coroutines.flow.Flow<Boolean>

    /**
     * Job role: schedulePeriodicJobs reads all three fields as schedulers.
     */
    constructor(firstJob: PeriodicJobScheduler, secondJob: PeriodicJobScheduler, thirdJob: PeriodicJobScheduler) {
        first = firstJob
        second = secondJob
        third = thirdJob
    }

    /**
     * CAS role: the settings and repository getters read first and second.
     */
    constructor(settings: SettingsStore, casService: CasService, ioDispatcher: w6.c_2) {
        first = settings
        second = casService
        third = ioDispatcher
    }

    /**
     * Connectivity role: second and third each wrap a callback object built with this monitor and
     * the builder's receiver. isConnected reads second, and secondaryConnectionOk reads third.
     */
    constructor(context: Context) {
        first = context
        second = b0_2.e(b0_2.f<Boolean> { NetworkCallbackRegistrar(this@VpnMonitor, this) }, -1)
        third = b0_2.e(b0_2.f<Boolean> { NetworkAvailabilityChecker(this@VpnMonitor, this) }, -1)
    }

    constructor(database: EaaDatabase_Impl) {
        first = database
        second = InsertAdapter(database, 5)
        third = UpsertAdapter(UpsertInsertAdapter(database, 1), UpsertUpdateAdapter(database, 1))
    }

    /**
     * Tree role: dispatchChanges passes coordinates to the root in second, and addHitPath rebuilds
     * the map in third on every call.
     */
    constructor(coordinates: z0.n_2) {
        first = coordinates
        second = C.k(1)
        val map = s.s_2<s.w_2<v0.g_2>>()
        map.a = E_2.a
        map.b = s.k.a
        map.c = t.a_2.c
        map.c(E_2.f(10))
        third = map
    }

    /**
     * Drawing role: the canvas, size, density and layout-direction overrides read and write fields
     * of drawScope.b, and second stays null.
     */
    constructor(drawScope: m0.b_2) {
        third = drawScope
        first = T.a_2(23, this)
        second = null
    }

    constructor(onFirst: Function1<*, *>, onSecond: Function1<*, *>, target: Z.b_2) {
        first = onFirst
        second = onSecond
        third = target
    }

    /**
     * Each instance built this way gets a fresh random UUID string passed to S4.c_2.n, plus an
     * empty list in third.
     */
    constructor() {
        val boundary = UUID.randomUUID().toString()
        first = S4.c_2.n(boundary)
        second = T6.s_2.e
        third = ArrayList<Any?>()
    }

    /**
     * Walks nodes from the root. Each node that equals the b of a child of the current parent is
     * reused: its h is set true, pointerId is added to its c, and it becomes the parent. After the
     * first miss, every remaining node gets a new child chained under the previous one. For
     * example, with root→A→B and nodes [A, C, D], A is reused, then C is created under A and D
     * under C. Every reused or created node is appended to the list kept for pointerId.
     */
    fun addHitPath(pointerId: Long, nodes: List<*>, prune: Boolean) {
        val root = second as C.k
        val map = third as s.s_2<s.w_2<v0.g_2>>
        // Clear the map before the paths are rebuilt
        map.e = 0
        // The reset is skipped when the array is E_2.a. Otherwise, once Q5.k.b0 has run, the byte
        // at position d is set to 255. For example, d = 15 gives meta[1] with shift (15 and 7) shl
        // 3 = 56, so the top byte.
        val metadata = map.a
        if (metadata !== E_2.a) {
            Q5.k.b0(metadata)
            val meta = map.a
            val capacity = map.d
            val index = capacity shr 3
            val sentinel = 255L shl ((capacity and 7) shl 3)
            meta[index] = meta[index] and sentinel.inv() or sentinel
        }
        Q5.k.a0(map.c, null, 0, map.d)
        // e was just set to zero, so f ends up as E_2.c(d).
        map.f = E_2.c(map.d) - map.e

        val size = nodes.size
        var parent: C.k = root
        var merging = true
        for (i in 0 until size) {
            val node = nodes[i] as d0.n_2
            if (merging) {
                val children = parent.a
                val childCount = children.f
                var found: Any? = null
                if (childCount > 0) {
                    val content = children.b
                    var j = 0
                    do {
                        val candidate = content[j]
                        if ((candidate as v0.g_2).b == node) {
                            found = candidate
                            break
                        }
                        j++
                    } while (j < childCount)
                }
                val existing = found as v0.g_2?
                if (existing != null) {
                    existing.h = true
                    existing.c.a(pointerId)
                    // When no list exists for pointerId yet, a new one is stored under that key
                    // before the node is added.
                    var list = map.b(pointerId)
                    if (list == null) {
                        list = s.w_2()
                        map.d(pointerId, list)
                    }
                    list.a(existing)
                    parent = existing
                    continue
                }
                // Stays false for the rest of the loop, so later nodes are never searched among
                // existing children.
                merging = false
            }
            val child = v0.g_2(node)
            child.c.a(pointerId)
            var list = map.b(pointerId)
            if (list == null) {
                list = s.w_2()
                map.d(pointerId, list)
            }
            list.a(child)
            // The new child is appended to the parent's children and becomes the parent of the
            // next node.
            parent.a.c(child)
            parent = child
        }

        // Each long in the array holds eight one-byte slots, lowest byte first. A slot whose byte
        // is below 128 gives index i*8+j into keys and values.
        if (prune) {
            val keys = map.b
            val values = map.c
            val meta = map.a
            // The loop stops after i reaches meta.size - 2, so the last long of the array is never
            // scanned.
            val lastIndex = meta.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = meta[i]
                    // Only groups that hold at least one full slot are visited
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // When i is below lastIndex, (i - lastIndex).inv() is non-negative and the
                        // shift gives 0, so count is 8. At i == lastIndex it is -1, which gives 1,
                        // so count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((slot and 0xffL) < 128L) {
                                val index = (i shl 3) + j
                                val key = keys[index]
                                val list = values[index] as s.w_2<v0.g_2>
                                val children = root.a
                                val childCount = children.f
                                if (childCount > 0) {
                                    val content = children.b
                                    var k = 0
                                    do {
                                        (content[k] as v0.g_2).i(key, list)
                                        k++
                                    } while (k < childCount)
                                }
                            }
                            slot = slot shr 8
                        }
                        // A group of 7 slots is only ever the one at lastIndex, so returning here
                        // ends the scan there.
                        if (count != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns true only when root.a accepts the batch and at least one child's h or g call returns
     * true. The call sits left of || so every child is called, whatever earlier results were. All
     * h calls run before any g call, and root.c(event) runs after both passes whenever root.a
     * returned true.
     */
    fun dispatchChanges(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        val root = second as C.k
        if (root.a(event.changes as s.l_2<*>, first as z0.n_2, event, isInBounds)) {
            val children = root.a
            val childCount = children.f
            var dispatched = false
            if (childCount > 0) {
                val content = children.b
                var j = 0
                do {
                    dispatched = (content[j] as v0.g_2).h(event, isInBounds) || dispatched
                } while (++j < childCount)
            }
            // The child count is read again, so the second pass sees the count as it stands after
            // the first pass.
            val finalCount = children.f
            var cleaned = false
            if (finalCount > 0) {
                val content = children.b
                var j = 0
                do {
                    cleaned = (content[j] as v0.g_2).g(event) || cleaned
                } while (++j < finalCount)
            }
            root.c(event)
            if (cleaned || dispatched) {
                return true
            }
        }
        return false
    }

    override fun currentCanvas(): k0.o_2 {
        return (third as m0.b_2).b.c
    }

    override fun currentSize(): Long {
        return (third as m0.b_2).b.d
    }

    /** The context of the connectivity role, under the name its network callbacks read. */
    val primary: Any?
        get() = first

    /** Whether a VPN network with a known owner is up (the connectivity role's flow in third). */
    @Suppress("UNCHECKED_CAST")
    val secondaryConnectionOk: kotlinx.coroutines.flow.Flow<Boolean>
        get() = third as kotlinx.coroutines.flow.Flow<Boolean>

    /** isInternetAvailable under the name the network callbacks call. */
    fun isInternetConnected(manager: ConnectivityManager?): Boolean = isInternetAvailable(this, manager)

    /** The companion's isVpnConnected, as the network callbacks call it on the monitor. */
    @JvmName("isVpnConnectedOn")
    fun isVpnConnected(manager: ConnectivityManager?, network: Network?): Boolean = Companion.isVpnConnected(manager, network)

    /** The settings of the CAS-key role (built from settings, the etponcapi client and a dispatcher). */
    val settings: SettingsStore
        get() = first as SettingsStore

    /** The etponcapi client of the CAS-key role. */
    val repository: CasService
        get() = second as CasService

    /**
     * Logs the event and then schedules the jobs in first, second and third order, each with
     * false. The casts fail unless the scheduler constructor built this instance.
     */
    suspend fun schedulePeriodicJobs() {
        y7.d_2.a.logEvent("ScheduleEaaPeriodicJobs")
        (first as PeriodicJobScheduler).schedule(false)
        (second as PeriodicJobScheduler).schedule(false)
        (third as PeriodicJobScheduler).schedule(false)
    }

    override fun updateCanvas(canvas: k0.o_2) {
        (third as m0.b_2).b.c = canvas
    }

    override fun updateDensity(density: W0.b_2) {
        (third as m0.b_2).b.a = density
    }

    override fun updateLayoutDirection(layoutDirection: W0.k) {
        (third as m0.b_2).b.b = layoutDirection
    }

    override fun updateSize(size: Long) {
        (third as m0.b_2).b.d = size
    }

    companion object {
        @JvmStatic
        fun isInternetAvailable(monitor: VpnMonitor, manager: ConnectivityManager?): Boolean {
            // Returns false for a null manager, a missing active network or missing capabilities.
            // Otherwise it reports only whether the active network has the INTERNET capability.
            if (manager != null) {
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
            }
            return false
        }

        /** isInternetAvailable under the name the network callbacks call. */
        @JvmStatic
        fun isInternetConnected(monitor: VpnMonitor, manager: ConnectivityManager?): Boolean = isInternetAvailable(monitor, manager)

        @JvmStatic
        fun isVpnConnected(manager: ConnectivityManager?, network: Network?): Boolean {
            // A null manager or null capabilities give a null uid and so false. The uid is logged
            // on every call, and only a uid above 0 counts, so an owner uid of 0 returns false.
            val ownerUid: Int? = manager?.getNetworkCapabilities(network)?.ownerUid
            y7.d_2.a.b("Vpn connected: Owner id: $ownerUid")
            return ownerUid != null && ownerUid > 0
        }
    }
}
