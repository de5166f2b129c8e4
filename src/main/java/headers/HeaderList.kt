/*
 * Wraps one ArrayList<Any?> that its methods read in different ways: as a max-heap of ints (push,
 * poll), as alternating header names and values (addChecked, addUnchecked, addStrict, removeAll,
 * build), as flattened packet parts, or as D_2 entries read through get. Each constructor fills
 * the list for one of these uses. Nothing tracks which use an instance is in, so mixing them makes
 * the casts in poll, build, removeAll or get throw ClassCastException.
 */
package headers

import android.net.ConnectivityManager
import app.hostnames.HeaderChecks
import animation.C_2
import animation.D_2
import animation.r_2
import animation.s_2

public class HeaderList private constructor(
    public val values: ArrayList<Any?>,
) : s_2 {
    public constructor(kind: Int) : this(emptyValues(kind))

    public constructor(trackers: g2.k) : this(trackerFilters(trackers))

    public constructor(minWorkers: Float, maxWorkers: Float, initialID: r_2) : this(
        springs(minWorkers, maxWorkers, initialID),
    )

    private companion object {
        // Kind 3 starts with room for 20 entries, every other kind with the default capacity
        fun emptyValues(kind: Int): ArrayList<Any?> =
            when (kind) {
                3 -> ArrayList(20)
                else -> ArrayList()
            }

        // Returns eight entries in fixed order, built from trackers' fields b, c, e and d and from
        // a ConnectivityManager obtained through trackers.a.
        fun trackerFilters(trackers: g2.k): ArrayList<Any?> {
            val scope = trackers.d
            val constraintsTrackerLock = e2.l_2.a
            val cm = trackers.a.getSystemService("connectivity") as ConnectivityManager
            return arrayListOf<Any?>(
                f2.d_2(trackers.b, 0),
                f2.d_2(trackers.c),
                f2.d_2(trackers.e, 4),
                f2.d_2(scope, 2),
                f2.d_2(scope, 3),
                f2.g_2(scope),
                f2.f_2(scope),
                e2.g_2(cm),
            )
        }

        fun springs(
            minWorkers: Float,
            maxWorkers: Float,
            initialID: r_2,
        ): ArrayList<Any?> {
            // Adds one D_2 per index from 0 up to initialID.b() exclusive, each with the same min
            // and max. If b() is 0 or negative, the list stays empty.
            val range = 0 until initialID.b()
            val arrayList = ArrayList<Any?>(10)
            for (index in range) {
                arrayList.add(D_2(minWorkers, maxWorkers, initialID.a(index)))
            }
            return arrayList
        }
    }

    // Max-heap insert; a value equal to the top or the last element is not added again
    public fun push(value: Int): Unit {
        // The duplicate check looks only at the top and the last slot. Pushing 5 into [9,5,7]
        // still adds it: the 5 goes to index 3, its parent at 1 holds 5, so it stops at [9,5,7,5].
        if (this.values.isNotEmpty() &&
            ((this.values.get(0) as Number).toInt() == value ||
                (this.values.get(this.values.size - 1) as Number).toInt() == value)
        ) {
            return
        }
        val count = this.values.size
        this.values.add(value)
        var c = count
        while (c > 0) {
            // (c+1)>>>1 - 1 gives the parent (c-1)/2, e.g. c=3 or 4 gives 1.
            val parent = (c + 1).ushr(1) - 1
            val e = (this.values.get(parent) as Number).toInt()
            if (value <= e) {
                break
            }
            // The parent is shifted down rather than swapped, and value is written once after the
            // loop.
            this.values.set(c, e)
            c = parent
        }
        this.values.set(c, value)
    }

    public fun addPart(headerString: PacketPart): Unit {
        // Only IpPacket and HeaderGroup are handled; HeaderGroup items are added one by one, and
        // other PacketPart types are dropped.
        if (headerString is IpPacket) {
            values.add(headerString)
        } else if (headerString is HeaderGroup) {
            for (item in headerString.items) {
                values.add(item)
            }
        }
    }

    public fun addChecked(name: String, value: String): Unit {
        HeaderChecks.validateName(name)
        HeaderChecks.validateValue(value, name)
        addUnchecked(name, value)
    }

    public fun addUnchecked(name: String, value: String): Unit {
        values.add(name)
        // Each header takes two slots, name at the even index. Only the value is trimmed.
        values.add(value.trim())
    }

    public fun addStrict(name: String, value: String): Unit {
        val length = name.length
        if (length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        val length2 = name.length
        for (i in 0 until length2) {
            val ch = name[i]
            // Only chars '!' to '~' (0x21 to 0x7E) pass, so spaces, control chars, DEL and
            // non-ASCII are rejected. The value is not checked here.
            if (ch < '!' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    U6.b_2.i(
                        "Unexpected char %#04x at %d in header name: %s",
                        ch.code,
                        i,
                        name,
                    ).toString(),
                )
            }
        }
        addUnchecked(name, value)
    }

    /**
     * Every element is cast to String, so a list holding numbers or packets throws here.
     */
    public fun build(): T6.m_2 =
        T6.m_2(
            values
                .map { it as String }
                .toTypedArray(),
        )

    public fun removeAll(name: String) {
        var index = 0
        while (index < this.values.size) {
            val item = this.values.get(index) as String
            // On a match the name and its value are removed. The index is then undone so the pair
            // that shifts in is checked too: removeAll("a") on [A,1,a,2,B,3] leaves [B,3].
            if (name.equals(item, ignoreCase = true)) {
                this.values.removeAt(index)
                this.values.removeAt(index)
                index -= 2
            }
            index += 2
        }
    }

    /**
     * Only lists built by the springs constructor hold D_2 entries.
     */
    public override operator fun get(index: Int): C_2 = (values.get(index)) as D_2

    // Removes every copy of the top of the max-heap and returns it
    public fun poll(): Int {
        if (this.values.size <= 0) {
            R.d_2.x("Set is empty")
            throw NullPointerException()
        }
        val result = (this.values.get(0) as Number).toInt()
        // Repeats while the top still equals result, so duplicates let in by push go too. For
        // [9,9,4]: the first pass leaves [9,4], the second leaves [4], and 9 is returned.
        while (this.values.isNotEmpty() && (this.values.get(0) as Number).toInt() == result) {
            this.values.set(0, this.values.last())
            this.values.removeAt(this.values.size - 1)
            val length = this.values.size
            val half = this.values.size.ushr(1)
            var c = 0
            while (c < half) {
                val c2 = (this.values.get(c) as Number).toInt()
                // The children of c sit at 2c+1 (i3) and 2c+2 (i2). Since c < size/2, i3 always
                // exists, while i2 is checked against length.
                val i2 = (c + 1) * 2
                val i3 = i2 - 1
                val e = (this.values.get(i3) as Number).toInt()
                if (i2 < length) {
                    val e3 = (this.values.get(i2) as Number).toInt()
                    // The right child wins only when strictly greater, so ties go left.
                    if (e3 > e) {
                        if (e3 > c2) {
                            this.values.set(c, e3)
                            this.values.set(i2, c2)
                            c = i2
                            continue
                        }
                        break
                    }
                }
                if (e <= c2) {
                    break
                }
                this.values.set(c, e)
                this.values.set(i3, c2)
                c = i3
            }
        }
        return result
    }
}
