/*
 * Draws the Info screen from the view model's uiState: a centred spinner while it is Loading, then
 * one scrolling list of the Loaded items. Section titles become small headings in the primary
 * colour. Each label and value pair becomes a row with the label on the left and the value on the
 * right. Only values marked selectable can be selected and copied.
 */
package app.deviceinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** The Info screen: device, version, security-feature and policy rows of [viewModel]. */
@Composable
fun InfoScreen(viewModel: DeviceInfoViewModel) {
    // collectAsStateWithLifecycle reads the flow only while the screen's lifecycle is at least
    // STARTED. Each new state redraws the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The state is copied into a local val because a delegated property cannot be smart-cast. This
    // lets the Loaded branch read state.items.
    when (val state = uiState) {
        is DeviceInfoUiState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is DeviceInfoUiState.Loaded -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.items) { item ->
                when (item) {
                    is FeedbackTitleItem -> Text(
                        stringResource(item.titleRes),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 6.dp),
                    )
                    is FeedbackDataItem -> InfoRow(item)
                }
            }
        }
    }
}

@Composable
private fun InfoRow(item: FeedbackDataItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label the width the value leaves over. A long label then wraps, and
        // the value keeps its own width at the end of the row.
        Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        // The Boolean constructor marks no value selectable, so a yes/no value shown as "true" or
        // "false" stays plain text.
        if (item.selectable) {
            SelectionContainer { Text(item.value, style = MaterialTheme.typography.bodyMedium) }
        } else {
            Text(item.value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
