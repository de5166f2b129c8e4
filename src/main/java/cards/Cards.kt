/*
 * Draws two small stateless Compose pieces: a row of two text buttons that hand their clicks
 * straight to the caller's callbacks, and a full-screen box that centers the app logo.
 */
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.akamai.android.calviren.R

/** The action row of an information card: details, and the card's fix (sign in, try again). */
@Composable
fun InfoCardActions(onAction1Click: () -> Unit, onAction2Click: () -> Unit) {
    // Filling the width and arranging to the end pushes both buttons against the trailing edge,
    // 8dp in from each side; vertical centering keeps them level when the labels differ in height.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onAction1Click) { Text(stringResource(R.string.etp_action)) }
        TextButton(onClick = onAction2Click) { Text(stringResource(R.string.card_resolve)) }
    }
}

/** The splash: the logo in the middle of the screen. */
@Composable
fun SplashContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Icon tints the whole drawable with the theme's primary color, so the logo's color comes
        // from the current MaterialTheme rather than the drawable; the app name gives screen
        // readers a label.
        Icon(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = stringResource(R.string.app_name),
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(118.dp),
        )
    }
}
