/*
 * Value holder for a non-null session token string. Equality and hash depend only on that token,
 * and the text form is "WithIdp(sessionToken=...)".
 */
package app.auth2;

public final class IdpSessionState {

    public final String sessionToken;

    public IdpSessionState(String sessionToken) {
        // A null token is rejected here, which lets hashCode and equals use sessionToken without
        // their own null checks.
        e6.j_2.f(sessionToken, "sessionToken");
        this.sessionToken = sessionToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdpSessionState)) {
            return false;
        }
        if (e6.j_2.a(this.sessionToken, ((IdpSessionState) obj).sessionToken)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.sessionToken.hashCode();
    }

    @Override
    public final String toString() {
        return activationstate.Builders.formatString(new StringBuilder("WithIdp(sessionToken="), this.sessionToken, ")");
    }
}
