/**
 * Stand-in under the decompiler's name: androidx.compose.material3.ScaffoldKt, called with the
 * composer and the compiler's bit masks passed explicitly. Hands on to the real Scaffold, run as a
 * composable lambda in the caller's composer.
 */
@file:Suppress("UNCHECKED_CAST")

package O

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object E0_2 {
    /**
     * Scaffold(modifier 0, topBar 1, bottomBar 2, snackbarHost 3, floatingActionButton 4,
     * floatingActionButtonPosition 5, containerColor 6, contentColor 7, contentWindowInsets 8,
     * content 9); a set bit of `default` means Scaffold's own default.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        topBar: Any?,
        bottomBar: Any?,
        snackbarHost: Any?,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        val empty: @Composable () -> Unit = {}
        D1.run(composer) {
            val container = if (isDefault(6)) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
            Scaffold(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                topBar = if (isDefault(1) || topBar == null) empty else topBar as @Composable () -> Unit,
                bottomBar = if (isDefault(2) || bottomBar == null) empty else bottomBar as @Composable () -> Unit,
                snackbarHost = if (isDefault(3) || snackbarHost == null) empty else snackbarHost as @Composable () -> Unit,
                floatingActionButton = if (isDefault(4) || floatingActionButton == null) empty else floatingActionButton as @Composable () -> Unit,
                floatingActionButtonPosition = if (isDefault(5) || floatingActionButtonPosition == FabPosition.End.hashCode()) FabPosition.End else fabPosition(floatingActionButtonPosition),
                containerColor = container,
                contentColor = if (isDefault(7)) contentColorFor(container) else Color(contentColor.toULong()),
                contentWindowInsets = if (isDefault(8) || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
                content = if (content is Function3<*, *, *, *>) content as @Composable (PaddingValues) -> Unit else { padding ->
                    // A runtime ComposableLambda (Z.g_2.b): Kotlin's cast to a function type checks the arity, which
                    // for the lambda (a Function2 first) reads 2; it is called through its invoke(p1, composer, changed).
                    (content as androidx.compose.runtime.internal.ComposableLambda).invoke(padding, androidx.compose.runtime.currentComposer, 0); Unit
                },
            )
        }
    }

    private fun fabPosition(value: Int): FabPosition = when (value) {
        FabPosition.Start.hashCode() -> FabPosition.Start
        FabPosition.Center.hashCode() -> FabPosition.Center
        FabPosition.EndOverlay.hashCode() -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
}
