@file:JvmName("SecondaryTextColorKt")

package ui.theme

import androidx.compose.ui.graphics.Color

/** Colour of secondary text (hints under titles). */
val SecondaryTextColor = Color(0xFF5F6B7A)
