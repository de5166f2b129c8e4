/*
 * Wraps a PostureSignalTask as the failure variant of ApiResult; equality and hashing both defer
 * to that exception, and toString labels it Error rather than Failure.
 */
package app.calviren.model;

public final class Failure implements ApiResult {
    public final PostureSignalTask exception;

    public Failure(PostureSignalTask ex) {
        e6.j_2.f(ex, "exception");
        this.exception = ex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failure)) return false;
        Failure rhs = (Failure) other;
        return e6.j_2.a(exception, rhs.exception);
    }

    @Override
    public final int hashCode() {
        // Two Failures that wrap equal exceptions hash alike, since only the exception's hash is
        // used.
        return exception.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Error(exception=")
                .append(exception)
                .append(")")
                .toString();
    }
}
