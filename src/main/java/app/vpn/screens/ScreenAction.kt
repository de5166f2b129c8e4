package app.vpn.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.sync.SyncState
import kotlinx.coroutines.CoroutineScope

/**
 * The click actions that the screens remember (R8 merged them into one class; `kind` tells them
 * apart, and the constructor gives the fields their meaning):
 * - ScreenAction(kind, action): runs [action] (a button's callback);
 * - ScreenAction(flag, kind): sets [flag] to true (opens a confirmation dialog);
 * - ScreenAction(state, scope, onSync, snackbarHostState, context): Sync now. It closes the
 *   snackbar that shows the last result (the new result shows in its place), then syncs.
 */
class ScreenAction private constructor(
    private val kind: Int,
    private val action: (() -> Unit)?,
    private val flag: MutableState<Boolean>?,
    private val state: SyncState?,
    private val scope: CoroutineScope?,
    private val snackbarHostState: SnackbarHostState?,
    private val context: Context?,
) : d6.a_2 {

    constructor(kind: Int, action: () -> Unit) : this(kind, action, null, null, null, null, null)

    constructor(flag: MutableState<Boolean>, kind: Int) : this(kind, null, flag, null, null, null, null)

    constructor(
        state: SyncState,
        scope: CoroutineScope,
        onSync: () -> Unit,
        snackbarHostState: SnackbarHostState,
        context: Context,
    ) : this(SYNC_NOW, onSync, null, state, scope, snackbarHostState, context)

    override fun b(): Any {
        if (flag != null) {
            flag.value = true
            return Unit
        }
        snackbarHostState?.currentSnackbarData?.dismiss()
        action!!()
        return Unit
    }

    private companion object {
        const val SYNC_NOW = -1
    }
}
