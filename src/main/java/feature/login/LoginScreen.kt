/*
 * Renders the login screen as two stacked blocks: a title block at the top and an entry form at
 * the bottom, with a text field, an optional error message and a loading button. The caller owns
 * all state. uiState is only read, and on each recomposition it decides whether the field is
 * enabled or marked as an error, whether the error text appears and whether the button shows
 * loading. inputText is hoisted, so the field writes every keystroke into it. The keyboard's Done
 * action and the button both call onLoginClick, so the caller decides what submitting means, for
 * example reading inputText.value.
 */
package feature.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.LoadingButton
import ui.text.StyledText
import ui.theme.SecondaryTextColor

/**
 * Takes uiState as read-only State so the screen can never change the login status itself; only
 * inputText is written from here.
 */
@Composable
fun LoginScreen(
    uiState: State<UiState>,
    onLoginClick: () -> Unit,
    inputText: MutableState<String>,
    horizontalPadding: Dp
) {
    // Scaffold supplies its insets as padding, but only the top and bottom values are applied;
    // horizontal spacing comes from horizontalPadding in the form block.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 80.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is drawn at a fixed 118 by 128 dp and tinted with the theme's primary
                // colour, which replaces the drawable's own colours.
                Icon(
                    painter = painterResource(id = 2131230840),
                    contentDescription = "",
                    modifier = Modifier
                        .width(118.dp)
                        .height(128.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.height(24.dp))
                StyledText(
                    text = stringResource(id = 2131755046),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 40.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }

            // The form block applies horizontalPadding on both sides plus 40 dp at the bottom, and
            // it aligns its children to the start edge.
            Column(
                modifier = Modifier
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 40.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                StyledText(
                    text = stringResource(id = 2131755166),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(8.dp))
                // maxLines = 3 caps the height of the description, so text that runs longer is cut
                // off instead of pushing the field down.
                Text(
                    text = stringResource(id = 2131755167),
                    color = SecondaryTextColor,
                    maxLines = 3,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The field is controlled: it shows inputText.value and writes every change back,
                // so the caller can prefill or clear it by setting that state. It requests a
                // password keyboard and a Done key that calls onLoginClick.
                OutlinedTextField(
                    value = inputText.value,
                    singleLine = true,
                    onValueChange = {
                        inputText.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    // The field is locked while a login is running or has succeeded
                    enabled = uiState.value != UiState.Loading && uiState.value !is UiState.Success,
                    isError = uiState.value is UiState.Error,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        errorBorderColor = MaterialTheme.colorScheme.error,
                        focusedLabelColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
                        errorLabelColor = MaterialTheme.colorScheme.onBackground
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        onLoginClick()
                    })
                )
                // The message appears only in the Error state, and its string comes from that
                // state's messageRes. The cast repeats the check in the condition.
                if (uiState.value is UiState.Error) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = (uiState.value as UiState.Error).messageRes),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // This spacer stays in place whether or not the error text is shown, so the button
                // keeps its 24 dp gap either way.
                Spacer(modifier = Modifier.height(24.dp))
                // The spinner state comes from UiState.isLoading(), and the click calls the same
                // onLoginClick as the keyboard's Done action.
                LoadingButton(
                    isLoading = uiState.value.isLoading(),
                    onClick = {
                        onLoginClick()
                    }
                )
            }
        }
    }
}
