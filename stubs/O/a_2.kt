/**
 * Stand-in under the decompiler's name: androidx.compose.material3's BasicAlertDialog
 * (AlertDialog_androidKt), called with the composer passed explicitly and R8's defaults folded in:
 * a null modifier or properties mean BasicAlertDialog's own. Hands on to it; the dialog content is
 * the composable lambda the caller passes.
 */
@file:Suppress("UNCHECKED_CAST")

package O

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

object a_2 {
    /** BasicAlertDialog(onDismissRequest, modifier, properties, content). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun a(onDismissRequest: () -> Unit, modifier: Modifier?, properties: DialogProperties?, content: Any?, composer: Composer, changed: Int) {
        D1.run(composer) {
            BasicAlertDialog(
                onDismissRequest = onDismissRequest,
                modifier = modifier ?: Modifier,
                properties = properties ?: DialogProperties(),
                content = content as @Composable () -> Unit,
            )
        }
    }
}
