package theme

import androidx.compose.ui.graphics.Color

/** The app's own colours, beside the colour scheme of [ScreenFrame]. */
object AppColors {
    /** The brand blue (also the toolbar colour of the window theme). */
    val Brand = Color(0xFF00579C)

    /** Background of the status cards (connecting, VPN profile, notifications). */
    val CardBackground = Color(0xFFF1F5FA)

    /** Background of the action row under an information card. */
    val ActionBackground = Color(0xFFE3ECF5)

    /** Background of the banners that offer to turn a feature back on. */
    val AlertBackground = Color(0xFFFFF4E5)
}
