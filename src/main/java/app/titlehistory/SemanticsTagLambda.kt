/*
 * Sets a node's test tag. The constructor is private, so the two companion instances are the only
 * ones.
 */
package app.titlehistory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda

/** Sets a test tag constant on a semantic node. */
class SemanticsTagLambda private constructor(private val kind: Int) : Lambda<Unit>(1),
	(SemanticsPropertyReceiver) -> Unit {

	override fun invoke(receiver: SemanticsPropertyReceiver) {
		// Kind 0 (itemTagSemantics) applies the viewed-time tag, and kind 1 (listTagSemantics)
		// applies the item tag.
		when (kind) {
			0 -> receiver.testTag = titleViewedHistoryViewedTimeTestTag
			else -> receiver.testTag = titleViewedHistoryItemTestTag
		}
	}

	companion object {
		val itemTagSemantics = SemanticsTagLambda(0)
		val listTagSemantics = SemanticsTagLambda(1)
	}
}
