/*
 * Serializable wrapper for one entitlement string, with a serializer-facing constructor and a
 * plain one.
 */
package app.ztc.model;

import L6.V_2;

import kotlin.jvm.internal.Intrinsics;

import activationstate.Builders;

@kotlinx.serialization.Serializable
public final class EtpActivationCode {
    public static final EtpActivationCodeCompanion Companion = new EtpActivationCodeCompanion();
    public final String entitlement;

    /**
     * Constructor used by EtpActivationCodeSerializer.d. Bit 1 of seenMask must be set, recording
     * that the entitlement field was read; otherwise V_2.h is called, and throw null raises
     * NullPointerException if that call returns. The value itself is not null-checked here.
     */
    public EtpActivationCode(int seenMask, String entitlement) {
        if (1 != (seenMask & 1)) {
            V_2.h(seenMask, 1, EtpActivationCodeSerializer.INSTANCE.c());
            throw null;
        }
        this.entitlement = entitlement;
    }

    /** The code under the name the ETP-only setup reads it by. */
    public String getActivationCode() {
        return this.entitlement;
    }

    /**
     * Direct constructor; it rejects a null entitlement.
     */
    public EtpActivationCode(String entitlement) {
        Intrinsics.checkNotNullParameter(entitlement, "entitlement");
        this.entitlement = entitlement;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof EtpActivationCode) && Intrinsics.areEqual(this.entitlement, ((EtpActivationCode) other).entitlement);
    }

    public int hashCode() {
        return this.entitlement.hashCode();
    }

    public String toString() {
        return Builders.appendValue(new StringBuilder("EtpActivationCode(entitlement="), this.entitlement, ")");
    }
}
