/**
 * Stand-in under the decompiler's name K0.c_2: androidx.compose.ui.text.AnnotatedString.Builder.
 * Wraps a real builder and hands each obfuscated member on to it.
 */
package K0

import androidx.compose.ui.text.AnnotatedString

class c_2 {
    @JvmField
    val builder = AnnotatedString.Builder()

    /** `append(text)`. */
    fun c(text: String) = builder.append(text)

    /** `pushStyle(style)`, giving the index that `pop` takes. */
    fun e(style: z_2): Int = builder.pushStyle(style.spanStyle())

    /** `pop(index)`. */
    fun d(index: Int) = builder.pop(index)

    /** `toAnnotatedString()`. */
    fun f(): AnnotatedString = builder.toAnnotatedString()
}
