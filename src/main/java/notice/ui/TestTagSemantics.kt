package notice.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/** Sets the notice detail button tag (mode 0) or the notice list date tag (any other mode). */
class TestTagSemantics(private val mode: Int): (SemanticsPropertyReceiver) -> Unit {
    /**
     * These are shared instances. Mode 0 sets the detail button tag, and every other mode sets the
     * date tag.
     */
    companion object {
        val detailTagSetter = TestTagSemantics(0)
        val dateTagSetter = TestTagSemantics(1)
    }

    override operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                semanticsPropertyReceiver.testTag = noticeDetailButtonTestTag
            }
            else -> {
                semanticsPropertyReceiver.testTag = noticeListItemDateTestTag
            }
        }
    }
}
