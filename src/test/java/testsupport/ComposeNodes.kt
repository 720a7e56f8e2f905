package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Reads the texts that Compose shows under a view, and taps a node by its text through the node's own click action. */
object ComposeNodes {
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View, merged: Boolean): List<SemanticsNode> {
        // A few frames, so that state changed just before is composed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text shown under [view], in layout order. */
    fun texts(view: View): List<String> = nodes(view, false).flatMap { it.texts() }

    /** Whether a progress indicator shows under [view], as last laid out (no frames run: a spinner's frames never end). */
    fun progress(view: View): Boolean = roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.any { SemanticsProperties.ProgressBarRangeInfo in it.config }

    // The app's click throttle (app.clickable.ClickThrottle) drops a tap within a second of real time after the last one.
    private var lastTap = 0L

    private fun invoke(node: SemanticsNode) {
        val wait = lastTap + 1_100 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the [index]th clickable node under [view] that shows no text (a row's image items). */
    fun tapAt(view: View, index: Int) {
        invoke(nodes(view, true).filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }[index])
    }

    /** Taps the clickable node that shows [text] (its own text or a child's); the last one, or the first with [first]. */
    fun tap(view: View, text: String, first: Boolean = false) {
        val nodes = nodes(view, true).filter { SemanticsActions.OnClick in it.config && text in it.texts() }
        val node = (if (first) nodes.firstOrNull() else nodes.lastOrNull())
            ?: error("no clickable '$text' among ${texts(view)}")
        invoke(node)
    }
}
