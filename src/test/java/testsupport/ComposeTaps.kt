package testsupport

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Taps the composable showing [text] under [root] (an activity's or dialog's window), as a finger does. */
fun tapText(root: View, text: String) {
    val (view, node) = findText(root, text) ?: error("no composable shows '$text'")
    val bounds = node.boundsInRoot
    val x = (bounds.left + bounds.right) / 2
    val y = (bounds.top + bounds.bottom) / 2
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Whether a composable under [root] shows [text]. */
fun showsText(root: View, text: String) = findText(root, text) != null

private fun findText(view: View, text: String): Pair<View, SemanticsNode>? {
    if (view is ViewRootForTest) {
        find(view.semanticsOwner.unmergedRootSemanticsNode, text)?.let { return view to it }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    }
    return null
}

private fun find(node: SemanticsNode, text: String): SemanticsNode? {
    if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
    return node.children.firstNotNullOfOrNull { find(it, text) }
}
