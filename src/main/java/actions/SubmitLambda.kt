package actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import feature.login.LoginViewModel
import feature.login.login

/** The login form's submit: closes the keyboard (clears focus) and logs in with the typed code. */
class SubmitLambda(
    private val focusManager: FocusManager,
    private val model: LoginViewModel,
    private val text: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        model.login(text.value as String)
    }
}
