/**
 * Stand-in under the decompiler's name: androidx.compose.ui.text.TextLayoutResult. The typealias
 * lets the Kotlin files name the real class; its obfuscated members are extensions that hand on to
 * the real ones (Java files call them through `K0.D_2Kt`).
 */
package K0

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.util.packInts

typealias D_2 = TextLayoutResult

/** `getBidiRunDirection(offset)`. */
fun TextLayoutResult.a(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

/** `getLineForOffset(offset)`. */
fun TextLayoutResult.e(offset: Int): Int = getLineForOffset(offset)

/** `getWordBoundary(offset)`, as the packed TextRange (start in the high 32 bits, end in the low). */
fun TextLayoutResult.k(offset: Int): Long = getWordBoundary(offset).let { packInts(it.start, it.end) }

/** `size`, as the packed IntSize (width in the high 32 bits, height in the low). */
fun TextLayoutResult.c(): Long = size.let { packInts(it.width, it.height) }
