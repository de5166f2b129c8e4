/*
 * Serializable holder for a list of Failed entries, built through a constructor that checks a seen
 * mask.
 */
package app.ztc.model;

import L6.V_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class RemediationResponse {
    public static final RemediationResponseCompanion Companion = new RemediationResponseCompanion();
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public final List failed;

    static {
        // The list serializer wraps FailedSerializer.INSTANCE, so each element is read and written
        // as a Failed. Reading that static field while this class initialises also initialises
        // FailedSerializer.
        FailedSerializer failedSerializer = FailedSerializer.INSTANCE;
        childSerializers = new kotlinx.serialization.KSerializer[]{new kotlinx.serialization.internal.ArrayListSerializer(failedSerializer)};
    }

    /**
     * Bit 1 of seenMask must be set, or V_2.h is called and a NullPointerException follows. The
     * list is stored without a copy.
     */
    public RemediationResponse(int seenMask, List list) {
        if (1 != (seenMask & 1)) {
            V_2.h(seenMask, 1, RemediationResponseSerializer.INSTANCE.c());
            throw null;
        }
        this.failed = list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof RemediationResponse) && Intrinsics.areEqual(this.failed, ((RemediationResponse) other).failed);
    }

    public int hashCode() {
        return this.failed.hashCode();
    }

    public String toString() {
        return "RemediationResponse(failed=" + this.failed + ")";
    }
}
