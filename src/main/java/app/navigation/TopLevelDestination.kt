package app.navigation

import app.icons.IconRes
import com.akamai.android.calviren.R

/**
 * The four top-level destinations of the main screen, in the order of the bottom bar and the side
 * rail. [route] is the navigation route of the destination's screen (see AppNavGraph), [titleRes]
 * the title shown in the top bar.
 */
enum class TopLevelDestination(
    @JvmField val selectedIcon: IconRes,
    @JvmField val unselectedIcon: IconRes,
    @JvmField val titleRes: Int,
    @JvmField val route: String,
) {
    ACTIVITY(IconRes(R.drawable.ic_nav_activity_selected), IconRes(R.drawable.ic_nav_activity), R.string.title_activity, "activity_route"),
    SETTINGS(IconRes(R.drawable.ic_nav_settings_selected), IconRes(R.drawable.ic_nav_settings), R.string.title_settings, "settings_route"),
    INFO(IconRes(R.drawable.ic_nav_info_selected), IconRes(R.drawable.ic_nav_info), R.string.title_info, "info_route"),
    DIAGNOSTIC(IconRes(R.drawable.ic_nav_diagnostics_selected), IconRes(R.drawable.ic_nav_diagnostics), R.string.diagnostics_title, "diagnostic_route"),
}
