/*
 * Wraps a DomainEtpStatus together with the wall-clock time it was created, for use in DnsCache.
 */
package app.dns2;

import app.etp2.DomainEtpStatus;

import e6.j_2;

public final class CacheEntry {
	public final DomainEtpStatus value;
	public final long saveTime;

	public CacheEntry(final DomainEtpStatus value) {
		// saveTime is part of equals and hashCode, so two entries built from the same value a
		// millisecond apart are unequal.
		this.saveTime = System.currentTimeMillis(); // Milliseconds since the epoch
		this.value = value;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CacheEntry)) {
			return false;
		} else {
			final CacheEntry cacheEntry = (CacheEntry)other;
			return j_2.a(this.value, cacheEntry.value) && this.saveTime == cacheEntry.saveTime;
		}
	}

	@Override
	public int hashCode() {
		// value must be non-null, or hashCode throws NullPointerException.
		int result = this.value.hashCode();
		result = result * 31 + Long.hashCode(this.saveTime);
		return result;
	}

	@Override
	public String toString() {
		return "CacheEntry(value=" + this.value + ", saveTime=" + this.saveTime + ")";
	}
}
