/*
 * Supplies a semantics block that sets one fixed content description string on whatever node
 * receives it.
 */
package app.ranking.tabs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object SemanticsSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "サムネイル"
    }
}
