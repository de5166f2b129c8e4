@file:Suppress("UNCHECKED_CAST")

package feature.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.ui.compose.runIn

/** The body of LoginContent's frame: the login form with its state and submit action. */
class LoginScreenBody(
    private val horizontalPadding: Float,
    private val onSubmit: () -> Unit,
    private val inputText: MutableState<Any?>,
    private val uiState: State<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runIn(composer, -1388909506) {
            LoginScreen(uiState as State<UiState>, onSubmit, inputText as MutableState<String>, horizontalPadding.dp)
        }
    }
}

/** Launched when the login reached Success: consumes it, so the screen waits for a new code. */
class ValidatedLaunchBlock(
    private val model: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        model.mutableUiState.value = UiState.Idle
    }
}
