package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.sync.ClearDataFlow
import app.sync.SyncLaunchAction
import app.sync.SyncRunner
import app.sync.SyncState
import app.sync.SyncViewModel
import app.sync.SettingsScreen
import kotlinx.coroutines.launch

/** The Settings screen with its view model, and the styled text of the screens. */
object Checks {

    /**
     * The Settings screen: the view model's state, its actions (SyncLaunchAction kinds 0/1 debug
     * logging off/on; 2/3 and 4/5 switch remote access and threat protection from off and from on), sync now and clear
     * data; the sync results show in [snackbarHostState].
     */
    @Composable
    @JvmStatic
    fun SyncScreen(snackbarHostState: SnackbarHostState, viewModel: SyncViewModel) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val isSyncing by viewModel.syncEnabledFlow.collectAsStateWithLifecycle()
        val state = uiState
        if (state !is SyncState) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return
        }
        val actions = remember(viewModel) { List(6) { kind -> SyncLaunchAction(viewModel, kind) } }
        val syncNow: () -> Unit = remember(viewModel) {
            { viewModel.viewModelScope.launch { viewModel.SyncRunner() } }
        }
        val clearData: () -> Unit = remember(viewModel) {
            { viewModel.viewModelScope.launch { viewModel.ClearDataFlow() } }
        }
        SettingsScreen.SyncScreen(
            snackbarHostState,
            state,
            isSyncing,
            viewModel.syncEventsFlow,
            { actions[1].b() },
            // The switch use cases take the feature's state before the tap (switchRemoteAccess /
            // switchThreatProtection turn it off when it is true): turning on passes false.
            { actions[4].b() },
            { actions[5].b() },
            { actions[2].b() },
            { actions[3].b() },
            clearData,
            syncNow,
            { actions[0].b() },
            currentComposer,
            0,
        )
    }

    /** Text in [style] and [color] (a packed Compose colour), at most [maxLines] lines. */
    @Composable
    @JvmStatic
    fun StyledText(modifier: Modifier, text: String, maxLines: Int, style: TextStyle, color: Long) {
        ui.text.StyledText(text = text, style = style, color = Color(color.toULong()), modifier = modifier, maxLines = maxLines)
    }
}
