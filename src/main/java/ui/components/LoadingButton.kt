/*
 * Draws a full-width, 48 dp tall Material button that calls onClick when pressed and shows a small
 * spinner in place of its label while loading.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.akamai.android.calviren.R

/** The login button: a spinner in place of its label while [isLoading]. */
@Composable
fun LoadingButton(isLoading: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().height(48.dp)) {
        // Only the content changes here; the button stays enabled while loading, so onClick can
        // still fire during a load.
        if (isLoading) {
            // At 24 dp with a 2 dp stroke, the spinner fits inside the 48 dp button, and onPrimary
            // keeps it visible on the button's primary colour.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Text(stringResource(R.string.login_button))
        }
    }
}
