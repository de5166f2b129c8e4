package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/* What the screen tests read of a composed screen (its semantics nodes and their texts), and typing into it. */

/** Every semantics node (unmerged) of the Compose roots under [view]. */
fun nodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** [node] and every node under it. */
fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The text [node] shows. */
fun text(node: SemanticsNode): String =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

/**
 * Types [text] into the text field under [view]: true once the field holds it (else the text is
 * set, to be checked again after the looper ran, as a recomposition may replace the field).
 */
fun typed(view: View, text: String): Boolean {
    val field = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
    if (field.config.getOrNull(SemanticsProperties.EditableText)?.text == text) return true
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    return false
}

/**
 * Measures and lays out the Compose roots under [view], as Compose's test rule does after an
 * action: Robolectric draws no frames, so a text field would keep the layout of its former text.
 */
fun layOut(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    else if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
}
