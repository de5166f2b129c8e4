/*
 * Serializable request body with one required key. The public constructor takes the key directly;
 * the int-mask constructor is used when decoding and checks that the key was read.
 */
package requests;

import L6.V_2;

import Z1.v_2;

@kotlinx.serialization.Serializable
public final class ActivateRequest {
    public 
    static final ActivateRequestCompanion Companion = new ActivateRequestCompanion();

    public final String key;

    public ActivateRequest(String key) {
        e6.j_2.f(key, "key");

        this.key = key;
    }

    public ActivateRequest(int seen, String key) {
        // Bit 1 of seen marks key as read; if it is clear, V_2.h gets the mask, the required bits
        // and the descriptor, and throw null runs only if that call returns.
        if (1 != (seen & 1)) {
            V_2.h(seen, 1, ActivateRequestSerializer.instance.c());

            throw null;
        }

        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ActivateRequest)) return false;

        ActivateRequest other = (ActivateRequest) o;

        if (!e6.j_2.a(this.key, other.key)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.key.hashCode();

        return hash;
    }

    @Override
    public final String toString() {
        return v_2.n(new StringBuilder("ActivateRequest(key="), this.key, ")");
    }
}
