package app.vpn3

import app.dns2.DnsCache
import app.dns2.ExpiryFilter
import logging.LogTags
import app.util2.infoEtp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the scope is active, waits 20 seconds and then removes expired
 * entries from [DnsCache], logging any exception.
 */
class ExpiredCookieCleaner {

    internal suspend fun CoroutineScope.cleanExpiredCookies() {
        while (isActive) {
            // The delay sits outside the try, so cancellation during the wait ends the loop
            // instead of being logged.
            delay(20000L)

            try {
                val currentTimeMillis = System.currentTimeMillis()
                // One timestamp is used as the cutoff for the whole sweep.
                val isExpired = ExpiryFilter(0, currentTimeMillis)
                DnsCache.addressEntries.entries.removeIf { isExpired.invoke(it) as Boolean }


            }catch (e: Exception){
                infoEtp(LogTags, e.message, e)
            }
        }
    }
}
