package tunneltask

import app.util2.errorEtpIfEnabled
import logging.LogTags
import tunnelio.TunnelRunnable

/**
 * The pool task that runs the packet loop; an exception that escapes the loop is logged, so the
 * future records a normal end.
 */
class TunnelTask(private val runnable: TunnelRunnable) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } catch (e: Exception) {
            errorEtpIfEnabled(LogTags, e, "VPNRUNNABLE stopped")
        }
    }
}
