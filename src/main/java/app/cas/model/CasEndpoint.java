/*
 * Holds two optional endpoint strings. Either may be null, and equals, hashCode and toString treat
 * null as an ordinary value.
 */
package app.cas.model;

import activationstate.Builders;

public final class CasEndpoint {
	public final String dpsEndpoint1;
	public final String dpsEndpoint2;

	public CasEndpoint(String dpsEndpoint1, String dpsEndpoint2) {
		this.dpsEndpoint1 = dpsEndpoint1;

		this.dpsEndpoint2 = dpsEndpoint2;
	}

	public boolean equals(Object other) {
		if (this == other) return true;
		else if (!(other instanceof CasEndpoint)) return false;
		else {
			CasEndpoint that = (CasEndpoint) other;
			if (!e6.j_2.a(this.dpsEndpoint1, that.dpsEndpoint1)) return false;
			else return e6.j_2.a(this.dpsEndpoint2, that.dpsEndpoint2);
		}
	}

	public int hashCode() {
		// Null counts as 0: with dpsEndpoint1 null and dpsEndpoint2 "a", the hash is 0 * 31 + 97 =
		// 97.
		int result = this.dpsEndpoint1 == null ? 0 : this.dpsEndpoint1.hashCode();
		return result * 31 + (this.dpsEndpoint2 == null ? 0 : this.dpsEndpoint2.hashCode());
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("CasEndpoint(dpsEndpoint1=").append(this.dpsEndpoint1)
				.append(", dpsEndpoint2="), this.dpsEndpoint2, ")");
	}
}
