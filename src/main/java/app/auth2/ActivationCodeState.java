/*
 * Value holder for a non-null entitlement string. Equality and hash depend only on that string,
 * and the text form is "WithActivationCode(entitlement=...)".
 */
package app.auth2;

public final class ActivationCodeState {

    public final String entitlement;

    public ActivationCodeState(String entitlement) {
        // A null entitlement is rejected here, so hashCode can call entitlement.hashCode() without
        // its own null check.
        e6.j_2.f(entitlement, "entitlement");
        this.entitlement = entitlement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivationCodeState)) {
            return false;
        }
        if (e6.j_2.a(this.entitlement, ((ActivationCodeState) obj).entitlement)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.entitlement.hashCode();
    }

    @Override
    public final String toString() {
        return activationstate.Builders.formatString(new StringBuilder("WithActivationCode(entitlement="), this.entitlement, ")");
    }
}
