/*
 * Pairs a JWT string with a customer ID, and the constructor passes both to e6.j_2.f with their
 * names. equals, hashCode and toString use the two fields in that order.
 */
package app.cas.model;

import activationstate.Builders;

public final class RegistrationToken {
	public final String jwt;
	public final String customerId;

	public RegistrationToken(String jwt, String customerId) {
		e6.j_2.f(jwt, "jwt");
		e6.j_2.f(customerId, "customerId");
		this.jwt = jwt;
		this.customerId = customerId;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof RegistrationToken)) {
			return false;
		} else {
			RegistrationToken that = (RegistrationToken) other;
			if (!e6.j_2.a(this.jwt, that.jwt)) {
				return false;
			} else {
				return e6.j_2.a(this.customerId, that.customerId);
			}
		}
	}

	public int hashCode() {
		// Example: jwt "a" and customerId "b" give 97 * 31 + 98 = 3105.
		return this.jwt.hashCode() * 31 + this.customerId.hashCode();
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("RegistrationToken(jwt=").append(this.jwt)
				.append(", customerId="), this.customerId, ")");
	}
}
