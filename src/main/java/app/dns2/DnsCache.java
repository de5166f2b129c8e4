/*
 * Keeps DNS answers in memory, by hostname and by IP, through static synchronized methods that
 * share the class lock. addRecord takes a record whose expiryTime holds a TTL in seconds and
 * stores that record as given under its IP. It also stores a copy under the hostname, with
 * expiryTime turned into an absolute millisecond deadline, and that copy replaces any entry with
 * the same IP. lookup returns the live records for a hostname, and removeExpiredEntries prunes
 * entries whose deadline has passed and drops hostnames left empty. getCachedRecord reads the IP
 * map, which this class never prunes.
 */
package app.dns2;

import app.etp2.DomainEtpStatus;

import app.util.AppUtils;

import app.util2.AppUtilsKt;

import e6.j_2;

import n6.a_2;

import kotlin.time.DurationUnit;

import Q5.n_2;

import y7.b_2;

import y7.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * hostEntries maps a stripped hostname to its records. addressEntries maps an IP to its latest
 * record. The inner lists are plain ArrayLists, guarded only by the class lock.
 */
public final class DnsCache {
	public static final DnsCache INSTANCE;
	/**
	 * Keyed by hostname after stripTrailingSegment. Each list holds at most one entry per IP, and
	 * its expiryTime is an absolute deadline in milliseconds.
	 */
	public static final ConcurrentHashMap<String, List<CacheEntry>> hostEntries;
	/**
	 * Keyed by IP, holding the record as passed to addRecord, so its expiryTime is still the TTL
	 * in seconds and not a deadline.
	 */
	public static final ConcurrentHashMap<String, CacheEntry> addressEntries;
	/**
	 * When the total entry count across all hostname lists passes this limit, addRecord only runs
	 * another expiry sweep. It never evicts live entries.
	 */
	public static final int maxEntries = 1000;

	/**
	 * ExpiryFilter kind 1 removes an entry whose deadline is strictly before now, so an entry that
	 * expires exactly now survives this sweep. Hostnames left empty are collected during the loop
	 * and removed after it.
	 */
	public static synchronized void removeExpiredEntries() {
		final long now = System.currentTimeMillis();
		final ArrayList<String> entriesToRemove = new ArrayList<String>();
		final Set<Map.Entry<String, List<CacheEntry>>> entries = DnsCache.hostEntries.entrySet();

		for (final Map.Entry<String, List<CacheEntry>> entryX : entries) {
			final String hostname = entryX.getKey();
			final List<CacheEntry> entryList = entryX.getValue();
			final ExpiryFilter expiryFilter = new ExpiryFilter(1, now);

			entryList.removeIf(element -> (Boolean) expiryFilter.k(element));

			if (entryList.isEmpty()) {
				entriesToRemove.add(hostname);
			}
		}

		for (final String key : entriesToRemove) {
			AppUtilsKt.debugEtp(d_2.a, "EX_CACHE_DNS Removing expired hostname: " + key);
			DnsCache.hostEntries.remove(key);
		}
	}

	/**
	 * Returns null when the hostname is unknown. Returns null and drops the hostname when every
	 * entry has expired. Otherwise it returns the live records. Here an entry whose deadline
	 * equals now already counts as expired, unlike in removeExpiredEntries.
	 */
	public static synchronized ArrayList<DomainEtpStatus> lookup(final String key) {
		final String hostname = AppUtils.stripTrailingSegment(key);
		final List<CacheEntry> entryList = DnsCache.hostEntries.get(hostname);

		if (entryList == null) {
			return null;
		} else {
			final long now = System.currentTimeMillis();
			final List<CacheEntry> entryList2 = new ArrayList<CacheEntry>();

			for (final CacheEntry entry : entryList) {
				if (entry.value.expiryTime > now) {
					entryList2.add(entry);
				}
			}

			if (!entryList2.isEmpty()) {
				final b_2 logSink = d_2.a;
				final ArrayList<String> list = new ArrayList<String>(n_2.r0(10, entryList2));

				final Iterator<CacheEntry> iterator02 = entryList2.iterator();

				while (iterator02.hasNext()) {
					final CacheEntry cacheEntry2 = iterator02.next();
					final DomainEtpStatus status = cacheEntry2.value;
					// Remaining time for the log is the deadline minus now, converted to a
					// saturated duration.
					final long ttlValue = AppUtils.toDurationSaturated(status.expiryTime - now, DurationUnit.MILLISECONDS);

					list.add(status.domainIp + " " + a_2.h(ttlValue));
				}

				final String message = "EX_CACHE_DNS for " + key + " " + list;
				AppUtilsKt.debugEtp(logSink, message);

				final List<CacheEntry> records = entryList2;
				// Returns a new list holding only the DomainEtpStatus values, so the cached
				// entries and lists are never handed to the caller.
				final ArrayList<DomainEtpStatus> value = new ArrayList<DomainEtpStatus>(n_2.r0(10, records));
				final Iterator<CacheEntry> iterator2 = records.iterator();
				while (iterator2.hasNext()) {
					final CacheEntry cacheEntry2 = iterator2.next();
					value.add(cacheEntry2.value);
				}

				return value;
			} else {
				final String message2 = "EX_CACHE_DNS Removing expired hostname: " + hostname;
				final b_2 logSink2 = d_2.a;
				AppUtilsKt.debugEtp(logSink2, message2);
				DnsCache.hostEntries.remove(hostname);
				return null;
			}
		}
	}

	/**
	 * No expiry check happens here, so a record stays until addRecord overwrites it for the same
	 * IP.
	 */
	public static synchronized DomainEtpStatus getCachedRecord(final String hostname) {
		final CacheEntry record = DnsCache.addressEntries.get(hostname);
		AppUtilsKt.debugEtp(d_2.a, "EX_CACHE_DNS for " + hostname + " " + record);

		if (record == null) {
			return null;
		} else {
			return record.value;
		}
	}

	public static synchronized void addRecord(final String key, final DomainEtpStatus record) {
		removeExpiredEntries();

		// A record without an IP goes only into the hostname list.
		if (record.domainIp != null) {
			DnsCache.addressEntries.put(record.domainIp, new CacheEntry(record));
		}

		final String hostname = AppUtils.stripTrailingSegment(key);
		// Turns the TTL seconds into milliseconds. For example, a TTL of 300 becomes 300000, and
		// at now = 1,000,000 the stored deadline is 1,300,000.
		final long ttl = record.expiryTime * 1000L;

		final long expiry;
		final long now = System.currentTimeMillis();

		// The test is written as ttl <= MAX - now, so the check itself cannot overflow while it
		// compares.
		if (ttl <= Long.MAX_VALUE - now) {
			expiry = now + ttl;
		} else {
			expiry = Long.MAX_VALUE; // Handle potential overflow
		}

		// The copy keeps every field except expiryTime, which becomes the deadline, and the
		// caller's record is left unchanged.
		final DomainEtpStatus dnsRecordClone = new DomainEtpStatus(expiry, record.domainName, record.domainIp, record.etpStatus, record.syntheticIp);
		final CacheEntry cacheEntry = new CacheEntry(dnsRecordClone);
		List<CacheEntry> entryList = DnsCache.hostEntries.get(hostname);

		if (entryList == null) {
			entryList = new ArrayList<CacheEntry>();
			// If a list is already mapped, putIfAbsent returns it, and that list is used instead
			// of the new one.
			final List<CacheEntry> existing = DnsCache.hostEntries.putIfAbsent(hostname, entryList);

			if (existing != null) {
				entryList = existing;
			}
		}

		final Iterator<CacheEntry> iterator = entryList.iterator();
		int index = -1;

		// A repeated answer for the same IP replaces the earlier entry in place and refreshes its
		// deadline instead of adding a duplicate.
		for (int position = 0; iterator.hasNext(); ++position) {
			final CacheEntry entryX = iterator.next();

			if (j_2.a(entryX.value.domainIp, record.domainIp)) {
				index = position;
				break;
			}
		}

		if (index >= 0) {
			entryList.set(index, cacheEntry);
		} else {
			entryList.add(cacheEntry);
		}

		final Collection<List<CacheEntry>> values = DnsCache.hostEntries.values();

		int total = 0;

		for (final List<CacheEntry> output06 : values) {
			total += output06.size();
		}

		if (total > maxEntries) {
			removeExpiredEntries();
		}

		// The log shows the original TTL in seconds, not the computed deadline.
		final String message2 = "EX_CACHE_DNS Updated " + hostname + " with IP " + record.domainIp + ", TTL " + a_2.h(AppUtils.toDurationSaturated(record.expiryTime, DurationUnit.SECONDS));
		final b_2 logSink3 = d_2.a;
		AppUtilsKt.debugEtp(logSink3, message2);
	}

	static {
		INSTANCE = new DnsCache();
		hostEntries = new ConcurrentHashMap<String, List<CacheEntry>>();
		addressEntries = new ConcurrentHashMap<String, CacheEntry>();
	}
}
