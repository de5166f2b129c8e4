/*
 * Renders one content lambda from ComposableSingletons inside a LazyColumn in a Robolectric
 * activity and collects every text in the resulting semantics tree. The two texts overloads work
 * as a pair: the view walk descends ViewGroups until it reaches the Compose root, and the
 * semantics walk then gathers the Text values of each node and its children, depth first.
 */
package app.ui.compose

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A decompiled composer-level item content runs in the real Compose runtime and shows its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeRowRendererTest {
    @Test
    fun emptyListItemShowsItsText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The lambda receives the item scope and the current composer, so it can only be
            // called from inside an item block.
            MaterialTheme { LazyColumn { item { ComposableSingletons.lambda236653980.invoke(this, currentComposer, 0) } } }
        }
        // Idling the main looper lets composition finish before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains("No activity yet"))
    }

    /**
     * A view that is neither the Compose root nor a group contributes no text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree is used so each Text is read from the node that holds it; a node without
     * Text adds an empty list.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
