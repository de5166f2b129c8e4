/*
 * A serializable value that holds a customer id, built by SubjectSerializer. Equality, hashing and
 * toString all depend on customerId alone.
 */
package app.network;

import L6.V_2;

@kotlinx.serialization.Serializable
public final class Subject {
    public static final SubjectCompanion Companion = new SubjectCompanion();
    public final String customerId;

    /**
     * seen is a bit mask of the decoded fields, and bit 0 must be set. Otherwise V_2.h receives
     * the mask, the required mask 1 and the descriptor, and the constructor never completes.
     */
    public Subject(int seen, String customerId) {
        if (1 != (seen & 1)) {
            V_2.h(seen, 1, SubjectSerializer.INSTANCE.c());
            throw null;
        } else {
            this.customerId = customerId;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Subject) {
            Subject subject = (Subject) other;
            return e6.j_2.a(this.customerId, subject.customerId);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.customerId.hashCode();
    }

    @Override
    public final String toString() {
        return Z1.v_2.n((new StringBuilder()).append("Subject(customerId="), this.customerId, ")");
    }
}
