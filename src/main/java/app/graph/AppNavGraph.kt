package app.graph

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import activitylist.ScreenHelperB
import app.alerts.AlertsViewModel
import app.alerts.DiagnosticsScreen
import app.deviceinfo.DeviceInfoViewModel
import app.deviceinfo.InfoScreen
import app.di.VpnViewModel
import app.navigation.TopLevelDestination
import app.sync.SyncViewModel
import app.util.AppUtils
import components.Checks
import navhost.LocalDestinationScreen
import viewmodel.ItemSource

/** The navigation host of the main screen with the screens of its destinations. */
object AppNavGraph {

    /**
     * The nav host (AppUtils.SnackbarNavHost) between the top-level destinations, starting at
     * [startDestination] (the activity list when null); each destination shows its screen with
     * its view model.
     */
    @Composable
    @JvmStatic
    fun navHost(
        navController: NavHostController,
        modifier: Modifier?,
        snackbarHostState: SnackbarHostState,
        startDestination: String?,
    ) {
        val screens: @Composable (String) -> Unit = { route -> DestinationScreen(route, snackbarHostState) }
        CompositionLocalProvider(LocalDestinationScreen provides screens) {
            AppUtils.SnackbarNavHost(
                navController,
                modifier ?: Modifier,
                snackbarHostState,
                startDestination ?: TopLevelDestination.ACTIVITY.route,
            )
        }
    }

    @Composable
    private fun DestinationScreen(route: String, snackbarHostState: SnackbarHostState) {
        when (route) {
            TopLevelDestination.ACTIVITY.route -> ScreenHelperB.ActivitiesScreen(screenViewModel<ItemSource>())
            TopLevelDestination.SETTINGS.route -> Checks.SyncScreen(snackbarHostState, screenViewModel<SyncViewModel>())
            TopLevelDestination.INFO.route -> InfoScreen(screenViewModel<DeviceInfoViewModel>())
            TopLevelDestination.DIAGNOSTIC.route -> DiagnosticsScreen(
                screenViewModel<AlertsViewModel>(),
                screenViewModel<VpnViewModel>(LocalActivity.current as ViewModelStoreOwner),
            )
        }
    }
}

/**
 * The view model of a screen, made by the activity's view-model factory (the app's Hilt factory)
 * and kept by [owner]: the destination's back-stack entry unless another owner is given.
 */
@Composable
internal inline fun <reified VM : ViewModel> screenViewModel(
    owner: ViewModelStoreOwner? = null,
): VM {
    val activity = LocalActivity.current as HasDefaultViewModelProviderFactory
    return if (owner == null) {
        viewModel(factory = activity.defaultViewModelProviderFactory)
    } else {
        viewModel(viewModelStoreOwner = owner, factory = activity.defaultViewModelProviderFactory)
    }
}
