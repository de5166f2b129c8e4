/*
 * Carries a CasPayload as the success variant of ApiResult, with equality, hashing and text output
 * all taken from that payload.
 */
package app.calviren.model;

import app.cas.model.CasPayload;

public final class Success implements ApiResult {
    public final CasPayload data;

    /**
     * equals and hashCode call methods on data directly, so both need a non-null payload.
     */
    public Success(CasPayload payload) {
        this.data = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        Success rhs = (Success) other;
        return data.equals(rhs.data);
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Success(data=")
                .append(data)
                .append(")")
                .toString();
    }
}
