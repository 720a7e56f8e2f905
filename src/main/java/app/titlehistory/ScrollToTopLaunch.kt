/*
 * A no-argument callback that launches a new coroutine in the held scope on every call to scroll
 * the held list state. Earlier scrolls are not cancelled. The kind value picks which scroll
 * routine runs.
 */
package app.titlehistory

import androidx.compose.foundation.lazy.LazyListState
import app.settlement.ui.ScrollToStartEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ScrollToTopLaunch : Lambda<Unit>, () -> Unit {
	private val scope: CoroutineScope
	private val lazyListState: LazyListState
	private val kind: Int

	constructor(
		scope: CoroutineScope,
		lazyListState: LazyListState,
		kind: Int,
	) : super(0) {
		this.scope = scope
		this.lazyListState = lazyListState
		this.kind = kind
	}

	override fun invoke() {
		// Kind 0 uses this package's ScrollToTopEffect; any other value uses ScrollToStartEffect.
		when (kind) {
			0 -> scope.launch { ScrollToTopEffect(lazyListState) }
			else -> scope.launch { ScrollToStartEffect(lazyListState) }
		}
	}
}
