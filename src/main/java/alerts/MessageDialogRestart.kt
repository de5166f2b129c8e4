/*
 * A restart lambda that Compose calls to run the dialog's group again with the arguments captured
 * here.
 */
package alerts

import androidx.compose.runtime.Composer
import calviren.support.ZtHelpers

/** Composes ZtHelpers.ErrorDialog again with its arguments. */
class MessageDialogRestart(
    private val title: String?,
    private val message: String?,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The captured changed flags are passed with their lowest bit set; the flags Compose hands
        // in are ignored.
        ZtHelpers.ErrorDialog(title, message, onDismiss, onConfirm, R.p_2.of(composer), R.d_2.V(changed or 1))
    }
}
