package app.flow

import kotlinx.coroutines.flow.SharingStarted

/**
 * Stand-in under the made-up name app.flow.SharingPolicy for kotlinx.coroutines.flow.SharingStarted.
 * create(mask) is SharingStarted.WhileSubscribed$default(companion, stopTimeoutMillis, 0, mask)
 * as R8 left it: mask 2 keeps the given stop timeout (the 5 s that the decompiler dropped with the
 * constant argument, the usual view-model value) and defaults the replay expiration.
 */
class SharingPolicy(real: SharingStarted) : SharingStarted by real {
    companion object {
        @JvmStatic
        fun create(mask: Int): SharingPolicy =
            SharingPolicy(if ((mask and 1) != 0) SharingStarted.WhileSubscribed() else SharingStarted.WhileSubscribed(5_000))
    }
}
