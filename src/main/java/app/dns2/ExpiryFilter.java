package app.dns2;

import app.util2.AppUtilsKt;

import d6.c_2;

import java.util.Map;

import y7.d_2;

public final class ExpiryFilter implements c_2 {
	public final int kind;
	public final long expiryTime;

	public ExpiryFilter(final int kind, final long expiryTime) {
		this.kind = kind;
		this.expiryTime = expiryTime;
	}

	// Kind 0 tests a map entry by its save time; other kinds test a cache entry by its expiry.
	@Override
	public Object k(final Object argument) {
		switch (kind) {
			case 0: {
				final Map.Entry entry = (Map.Entry) argument;
				final CacheEntry cacheEntry = (CacheEntry) entry.getValue();
				final long saveTime = cacheEntry.saveTime;
				// Kind 0 is true when the entry was saved more than 60 s before expiryTime. Saved
				// at 1000 against 62000, the gap is 61000, so the entry is removed.
				final boolean b = (this.expiryTime - saveTime) > 60000L;

				if (b) {
					AppUtilsKt.infoEtp(d_2.a, "removing entry for " + cacheEntry);
				}

				return b;
			}
			default: {
				final CacheEntry cacheEntry = (CacheEntry) argument;
				// True when the entry expires strictly before the given time. An entry expiring
				// exactly then is kept.
				return cacheEntry.value.expiryTime < this.expiryTime;
			}
		}
	}
}
