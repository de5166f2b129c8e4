package navhost

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.TopLevelDestination

/**
 * The screen of each top-level route (by route), provided by the main screen around its nav host
 * (app.graph.AppNavGraph.navHost), so that the graph can be built where the screens are not known.
 */
val LocalDestinationScreen: ProvidableCompositionLocal<@Composable (String) -> Unit> =
    staticCompositionLocalOf { error("No destination screens provided") }

/**
 * The navigation graph of the main screen, as AppUtils.SnackbarNavHost builds it: one destination
 * per [TopLevelDestination], showing the screen that [LocalDestinationScreen] gives for its route.
 * Kind 0 is this graph (the only kind).
 */
class AppNavGraph(
    @JvmField val kind: Int,
    @JvmField val snackbarHostState: SnackbarHostState,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        for (destination in TopLevelDestination.entries) {
            builder.composable(destination.route) {
                LocalDestinationScreen.current(destination.route)
            }
        }
    }
}
