/*
 * Login result that carries only an idp string. equals uses the null-tolerant Intrinsics.areEqual,
 * but hashCode calls idp.hashCode() directly, so it needs a non-null idp, which the constructor
 * does not check.
 */
package app.ztc.model;

import kotlin.jvm.internal.Intrinsics;

import activationstate.Builders;

public final class Unauthorized implements LoginResult {
    public final String idp;

    public Unauthorized(String idp) {
        this.idp = idp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Unauthorized) && Intrinsics.areEqual(this.idp, ((Unauthorized) other).idp);
    }

    public int hashCode() {
        return this.idp.hashCode();
    }

    public String toString() {
        return Builders.appendValue(new StringBuilder("Unauthorized(idp="), this.idp, ")");
    }
}
