package app.icons

import androidx.annotation.DrawableRes

/** A drawable resource used as an icon (the navigation items draw it with painterResource). */
class IconRes(@JvmField @DrawableRes val id: Int)
