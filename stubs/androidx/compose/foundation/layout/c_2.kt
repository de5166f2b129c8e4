/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.SizeKt. Holds the real
 * fill elements (FillWholeMaxWidth a, FillWholeMaxSize c) and hands the size modifiers on to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object c_2 {
    /**
     * fillMaxWidth()'s element, typed as the Modifier it is used as: FillElement is private to the
     * library, so a Kotlin caller that took this type would fail with IllegalAccessError at run time.
     */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth() as FillElement

    /** fillMaxSize()'s element (typed as a Modifier, as [a]). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize() as FillElement

    /** Modifier.height(height.dp). */
    @JvmStatic
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** Modifier.width(width.dp). */
    @JvmStatic
    fun j(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}
