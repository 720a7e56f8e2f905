/*
 * Fills a LazyListScope with one item per viewed title. Keys and content types come from
 * ListItemMapper over the same list, and each item is drawn by PagerItemLambda. The click handlers
 * and changed value are only forwarded to PagerItemLambda.
 */
package app.titlehistory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ViewedTitleEntity
import app.pager.ListItemMapper
import app.pager.PagerItemLambda
import app.reservation.ComicReservation2
import kotlin.jvm.internal.Lambda

class ViewedTitlesListBuilder : Lambda<Unit>, (LazyListScope) -> Unit {
	private val viewedTitlesList: TrackedList
	private val onClickTitleViewedItem: (ViewedTitleEntity) -> Unit
	private val onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit
	private val changed: Int

	constructor(
		viewedTitlesList: ComicReservation2,
		onClickTitleViewedItem: (ViewedTitleEntity) -> Unit,
		onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit,
		changed: Int,
	) : super(1) {
		this.viewedTitlesList = viewedTitlesList
		this.onClickTitleViewedItem = onClickTitleViewedItem
		this.onClickTitleViewedMenu = onClickTitleViewedMenu
		this.changed = changed
	}

	override fun invoke(scope: LazyListScope) {
		val items = viewedTitlesList
		val itemCount = items.size
		// The stored list is cast to ComicReservation2 so the mappers and the item lambda can take
		// it.
		val list = items as ComicReservation2
		// Both mappers wrap the same list and differ only in the mode argument. As passed to
		// scope.items, mode 6 gives the keys and mode 7 gives the content types.
		val keyMapper = ListItemMapper(list, 6)
		val typeMapper = ListItemMapper(list, 7)
		val itemContentKey = -632812321
		val itemContent = PagerItemLambda(list, onClickTitleViewedItem, onClickTitleViewedMenu, changed)
		// The item count is read once per invoke, so it reflects the list as it was when the
		// builder ran.
		scope.items(itemCount, keyMapper, typeMapper, ComposableLambdaImpl(itemContentKey, itemContent, true))
		return
	}
}
