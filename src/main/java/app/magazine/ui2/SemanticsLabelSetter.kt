/*
 * Maps an integer kind to a fixed content description, so the tile reuses three shared label
 * lambdas.
 */
package app.magazine.ui2

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets one of three fixed semantics labels on the receiver, chosen by kind.
class SemanticsLabelSetter(
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Kinds 0 and 1 pick their own labels, and any other value, not only 2, gets the third.
        when (kind) {
            0 -> receiver.contentDescription = "\u8cfc\u5165\u4f5c\u54c1\u753b\u9762\uff08\u96d1\u8a8c\uff09"
            1 -> receiver.contentDescription = "\u30de\u30ac\u30b8\u30f3\u30b5\u30e0\u30cd\u30a4\u30eb"
            else -> receiver.contentDescription = "\u767a\u884c\u65e5"
        }
    }

    /**
     * These are shared instances reused by every tile.
     */
    companion object {
        val itemLabel = SemanticsLabelSetter(0)
        val coverLabel = SemanticsLabelSetter(1)
        val issueDateLabel = SemanticsLabelSetter(2)
    }
}
