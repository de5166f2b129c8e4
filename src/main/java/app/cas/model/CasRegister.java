/*
 * Wraps one registration token string, which the constructor passes to e6.j_2.f with its name.
 * equals, hashCode and toString rest on that string alone.
 */
package app.cas.model;

import activationstate.Builders;

public final class CasRegister {
	public final String registrationToken;

	public CasRegister(String registrationToken) {
		e6.j_2.f(registrationToken, "registrationToken");
		this.registrationToken = registrationToken;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CasRegister)) {
			return false;
		} else {
			CasRegister that = (CasRegister) other;
			return e6.j_2.a(this.registrationToken, that.registrationToken);
		}
	}

	public int hashCode() {
		// Equals the token's own hash, so a CasRegister and its bare string hash alike.
		return this.registrationToken.hashCode();
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("CasRegister(registrationToken="), this.registrationToken, ")");
	}
}
