/**
 * Stand-in under the decompiler's name for functions of several libraries that R8 merged into one
 * class: material3's Tab (b) and TabRow (c), called with the composer passed explicitly and their
 * defaults folded in by R8; kotlin.time's duration-unit conversions (q, p); kotlin's
 * KClass.java (D); lifecycle's JvmViewModelProviders.createViewModel (t); AppAuth's
 * AsciiStringListUtil.iterableToString (I). Each hands on to the
 * real one.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package a2

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders
import kotlin.reflect.KClass
import kotlin.time.DurationUnit

object r_2 {
    /**
     * Tab(selected, onClick, modifier, enabled, text): R8 folded the default mask in, so a null
     * modifier and the `enabled` placeholder the compiler passes mean Tab's defaults.
     */
    @JvmStatic
    fun b(selected: Boolean, onClick: Function0<Unit>, modifier: Modifier?, enabledPlaceholder: Boolean, text: Any?, composer: Composer, changed: Int) {
        O.D1.run(composer) {
            Tab(selected = selected, onClick = onClick, modifier = modifier ?: Modifier, text = text as (@Composable () -> Unit)?)
        }
    }

    /** TabRow(selectedTabIndex, modifier, tabs) with TabRow's other defaults. */
    @JvmStatic
    fun c(selectedTabIndex: Int, modifier: Modifier?, tabs: Any?, composer: Composer, changed: Int) {
        O.D1.run(composer) {
            @Suppress("DEPRECATION")
            TabRow(selectedTabIndex = selectedTabIndex, modifier = modifier ?: Modifier, tabs = tabs as @Composable () -> Unit)
        }
    }

    /** convertDurationUnit(value, sourceUnit, targetUnit) for Long. */
    @JvmStatic
    fun q(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        kotlin.time.convertDurationUnit(value, sourceUnit, targetUnit)

    /** convertDurationUnit(value, sourceUnit, targetUnit) for Double. */
    @JvmStatic
    fun p(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double =
        kotlin.time.convertDurationUnit(value, sourceUnit, targetUnit)

    /** KClass.java. */
    @JvmStatic
    fun D(kClass: KClass<*>): Class<*> = kClass.java

    /** JvmViewModelProviders.createViewModel(modelClass). */
    @JvmStatic
    fun <T : ViewModel> t(modelClass: Class<T>): T = JvmViewModelProviders.createViewModel(modelClass)

    /** AppAuth's AsciiStringListUtil.iterableToString(strings) (package-private there): the strings joined by spaces. */
    @JvmStatic
    fun I(strings: Iterable<String>?): String? =
        Class.forName("net.openid.appauth.AsciiStringListUtil")
            .getDeclaredMethod("iterableToString", Iterable::class.java)
            .apply { isAccessible = true }
            .invoke(null, strings) as String?
}
