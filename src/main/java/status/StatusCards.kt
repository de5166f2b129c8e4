/*
 * Draws the rows of the status banners and cards as Material 3 composables. Each row fills the
 * width and is padded. It lays out an icon, a 12 dp gap and then text. Callers pass in the click
 * handler where a row has one. Titles are passed as string resource ids, which are resolved here
 * with stringResource, except in InfoCardHeader, which takes strings that are already built.
 */
package status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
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

/** The banner row that offers to turn a feature back on: icon, title, tap to act. */
@Composable
fun ActionBanner(onClick: () -> Unit, iconRes: Int, titleRes: Int) {
    // The banner uses 8 dp of vertical padding, slimmer than the 12 dp of the card rows below it.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so the title beside it carries
        // the meaning.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // Only the button text reacts to a tap; the rest of the row does not.
        TextButton(onClick = onClick) { Text(stringResource(titleRes)) }
    }
}

/** The upper part of an information card: icon, title and description. */
@Composable
fun InfoCardHeader(title: String, iconRes: Int, description: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is 32 dp here, as in StatusCardContent, against 24 dp in the banner row.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, style = MaterialTheme.typography.titleSmall)
            // The description is clipped after two lines, while the title has no line limit.
            Text(description, style = MaterialTheme.typography.bodySmall, maxLines = 2)
        }
    }
}

/** The card shown while connecting. */
@Composable
fun ConnectingCardContent() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No progress value is given, so the spinner is indeterminate; it is sized like the banner
        // icon.
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // The card takes no parameters, so every connecting card shows this same fixed text.
        Text(stringResource(R.string.connecting), style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * A status card: icon, title, text and a button; the button acts only when [isEnabled] (the
 * install cards enable it once the VPN-profile dialog has been answered).
 */
@Composable
fun StatusCardContent(iconRes: Int, titleRes: Int, onClick: () -> Unit, isEnabled: Boolean, textRes: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the icon, the gap and the
        // button, so long texts wrap instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(titleRes), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(textRes), style = MaterialTheme.typography.bodySmall)
        }
        // The label is always action_install, whatever titleRes is. When isEnabled is false, the
        // button is drawn disabled and onClick is not called.
        TextButton(onClick = onClick, enabled = isEnabled) { Text(stringResource(R.string.action_install)) }
    }
}
