/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.RecomposeScopeImpl, as
 * `Composer.endRestartGroup()` gives it back (a ScopeUpdateScope). Hands on to it: setting the
 * obfuscated field `d` (the scope's block) calls `updateScope(block)` on the real scope.
 */
package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

class m0_2(@JvmField val scope: ScopeUpdateScope) {
    /** The block that recomposes this scope; setting it hands it to `updateScope`. */
    var d: Function2<*, *, *>? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            scope.updateScope(value as (Composer, Int) -> Unit)
        }
}
