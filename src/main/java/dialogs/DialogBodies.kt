/*
 * Compose content for the app's dialogs. ConfirmDialogBody and MessageDialogBody are composable
 * lambdas that open a group under their own key through runIn. Inside it, each draws the shared
 * DialogCard with a title, a message and its buttons. ConfirmDialogRestart composes
 * ZtHelpers.ConfirmationDialog again with the arguments it captured.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.runIn
import calviren.support.ZtHelpers
import com.akamai.android.calviren.R as AppR

/** The dialog window's content of ZtHelpers.ConfirmationDialog: title, message, cancel and confirm. */
class ConfirmDialogBody(
    private val titleRes: Int,
    private val messageRes: Int,
    private val confirmRes: Int,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The int argument is not read; what is drawn depends only on the constructor values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        runIn(composer, 1760868009) {
            // Cancel is composed before the confirm button, so the end-aligned row of the card
            // puts the confirm button rightmost.
            DialogCard(stringResource(titleRes), stringResource(messageRes)) {
                TextButton(onClick = onDismiss) { Text(stringResource(AppR.string.action_cancel)) }
                TextButton(onClick = onConfirm) { Text(stringResource(confirmRes)) }
            }
        }
    }
}

/** The dialog window's content of ZtHelpers.ErrorDialog: title, message and OK. */
class MessageDialogBody(
    private val onConfirm: () -> Unit,
    private val title: String?,
    private val message: String?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runIn(composer, -1537005360) {
            // A null title or message becomes an empty Text, so the card keeps its layout with a
            // blank line.
            DialogCard(title.orEmpty(), message.orEmpty()) {
                TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }
}

@Composable
private fun DialogCard(title: String, message: String, buttons: @Composable () -> Unit) {
    // Material3's AlertDialog default shape and container colour give this hand-built card the
    // same look as a standard alert dialog.
    Surface(shape = AlertDialogDefaults.shape, color = AlertDialogDefaults.containerColor) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            Text(message, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp))
            // The row fills the card's width, and Arrangement.End packs the buttons at its end in
            // the order the caller composed them.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalArrangement = Arrangement.End,
            ) { buttons() }
        }
    }
}

/** Composes ZtHelpers.ConfirmationDialog again with its arguments. */
class ConfirmDialogRestart(
    private val titleRes: Int,
    private val messageRes: Int,
    private val confirmRes: Int,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The constructor takes onDismiss before onConfirm, the reverse of ConfirmDialogBody, and
     * hands them to ConfirmationDialog in that order. The int argument is ignored, and the
     * captured changed value goes on with bit 0 set.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ZtHelpers.ConfirmationDialog(titleRes, messageRes, confirmRes, onDismiss, onConfirm, R.p_2.of(composer), R.d_2.V(changed or 1))
    }
}
