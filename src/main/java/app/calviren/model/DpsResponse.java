/*
 * Holds a single optional reason string, kept only when bit 1 of the bitmask from
 * DpsResponseSerializer.d is set; equality, hashing and text output depend on that one field
 * alone.
 */
package app.calviren.model;

@kotlinx.serialization.Serializable
public final class DpsResponse {
    public static final DpsResponseCompanion Companion = new DpsResponseCompanion();
    public final String reason;

    public DpsResponse(int bitmask, String reason) {
        // When bit 1 is clear, reason stays null even if a value was passed, and hashCode then
        // returns 0.
        if ((bitmask & 1) == 0) {
            this.reason = null;
        } else {
            this.reason = reason;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DpsResponse)) return false;
        DpsResponse rhs = (DpsResponse) other;
        return e6.j_2.a(reason, rhs.reason);
    }

    @Override
    public final int hashCode() {
        String s = reason;
        return s == null ? 0 : s.hashCode();
    }

    @Override
    public final String toString() {
        return Z1.v_2.n(new StringBuilder("DpsResponse(reason="), reason, ")");
    }
}
