/*
 * Immutable value of two strings and an expiry Instant, with equality and hashing over all three
 * fields in declaration order.
 */
package app.dns2;

import kotlinx.datetime.Instant;

import e6.j_2;

public final class DnsAuthenticationToken {
	public final String answerX;
	public final String nevada;
	/**
	 * Nothing in this class compares expiry with the clock, so callers must check it themselves.
	 */
	public final Instant expiry;

	public DnsAuthenticationToken(final String answerX, final String nevada, final Instant expiry) {
		this.answerX = answerX;
		this.nevada = nevada;
		this.expiry = expiry;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof DnsAuthenticationToken)) {
			return false;
		} else {
			DnsAuthenticationToken other = (DnsAuthenticationToken)obj;
			if (!j_2.a(this.answerX, other.answerX)) {
				return false;
			} else if (!j_2.a(this.nevada, other.nevada)) {
				return false;
			} else {
				return j_2.a(this.expiry, other.expiry);
			}
		}
	}

	@Override
	public int hashCode() {
		// Every field must be non-null here, or hashCode throws NullPointerException. The hashes
		// are folded with multiplier 31 in the same order that equals compares them.
		int result = this.answerX.hashCode();
		result = result * 31 + this.nevada.hashCode();
		result = result * 31 + this.expiry.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "DnsAuthenticationToken(answerX=" + this.answerX + ", nevada=" + this.nevada + ", expiry=" + this.expiry + ")";
	}
}
