/*
 * Serializable holder of a list of contract names and an ETP flag, built through a mask
 * constructor in which each field has a default; the list falls back to u_2.b when bit 0 is clear.
 */
package galreria;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import Q5.u_2;
import e6.Intrinsics;

import java.util.List;

@Serializable
public final class CustomerContract {
    public static final CustomerContractCompanion Companion = new CustomerContractCompanion();
    public static final KSerializer[] serializers;
    public final List contracts;
    public final boolean etpEnabled;

    public CustomerContract(int mask, List contracts, boolean etpEnabled) {
        // Bit 0 of mask says contracts was supplied and bit 1 says etpEnabled was; e.g. mask 1
        // with ["ETP"] gives etpEnabled true.
        this.contracts = (mask & 1) == 0 ? u_2.b : contracts;
        // without an explicit value, ETP counts as enabled when the contracts include it
        if ((mask & 2) == 0) {
            this.etpEnabled = this.contracts.contains("ETP");
        } else
            this.etpEnabled = etpEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only contracts takes part in equality and hashing, so instances differing solely in
        // etpEnabled compare equal.
        if (this == obj) return true;
        else if (!(obj instanceof CustomerContract)) return false;
        else return Intrinsics.areEqual(this.contracts, ((CustomerContract)obj).contracts);
    }

    @Override
    public final int hashCode() {
        return this.contracts.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomerContract(contracts=" + this.contracts + ")";
    }

    static {
        // Slot 1 is null; the serializer uses BooleanSerializer.INSTANCE directly for that
        // element.
        serializers = new KSerializer[]{new kotlinx.serialization.internal.ArrayListSerializer(StringSerializer.INSTANCE), null};
    }
}
