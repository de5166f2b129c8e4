/*
 * Serializable holder for a list named remediations, built only through its mask-checked
 * constructor.
 */
package app.ztc.model;

import L6.V_2;
import L6.i0_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class Failed {
    public static final FailedCompanion Companion = new FailedCompanion();
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public final List remediations;

    static {
        // Serializer for index 0: an ArrayListSerializer over i0_2.a. FailedSerializer reuses it
        // for a(), for writing and for reading.
        childSerializers = new kotlinx.serialization.KSerializer[]{new kotlinx.serialization.internal.ArrayListSerializer(i0_2.a)};
    }

    /**
     * Bit 1 of seenMask must be set, or V_2.h is called and a NullPointerException follows. The
     * list is stored as given, with no copy and no null check.
     */
    public Failed(int seenMask, List list) {
        if (1 != (seenMask & 1)) {
            V_2.h(seenMask, 1, FailedSerializer.INSTANCE.c());
            throw null;
        }
        this.remediations = list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Failed) && Intrinsics.areEqual(this.remediations, ((Failed) other).remediations);
    }

    public int hashCode() {
        return this.remediations.hashCode();
    }

    public String toString() {
        return "Failed(remediations=" + this.remediations + ")";
    }
}
