/*
 * A two-argument composable body that renders a title list from the stored list, click handlers,
 * list state and modifier. Kind 0 draws ViewedTitlesList, and any other kind draws
 * ReservationHistoryScreen.ReservationHistoryList. Both callees receive the Composer passed in and
 * a changed value derived from the stored one. The Int argument of invoke is not used.
 */
package app.titlehistory

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ViewedTitleEntity
import app.history.ui.ReservationHistoryScreen
import app.reservation.ComicReservation2
import kotlin.jvm.internal.Lambda

class ViewedTitlesListContent : Lambda<Unit>, (Composer, Int) -> Unit {
	private val viewedTitles: TrackedList
	private val onClickItem: (ViewedTitleEntity) -> Unit
	private val onClickMenu: (ViewedTitleEntity) -> Unit
	private val lazyListState: LazyListState
	private val modifier: Modifier
	private val changed: Int
	private val kind: Int

	constructor(
		viewedTitles: TrackedList,
		onClickItem: (ViewedTitleEntity) -> Unit,
		onClickMenu: (ViewedTitleEntity) -> Unit,
		lazyListState: LazyListState,
		modifier: Modifier,
		changed: Int,
		kind: Int,
	) : super(2) {
		this.viewedTitles = viewedTitles
		this.onClickItem = onClickItem
		this.onClickMenu = onClickMenu
		this.lazyListState = lazyListState
		this.modifier = modifier
		this.changed = changed
		this.kind = kind
	}

	override fun invoke(p1: Composer, p2: Int) {
		when (kind) {
			0 -> {
				val currentChanged = changed
				// The stored changed bits get their lowest bit set before going through
				// RecomposeScopeImplKt.a; for example, 0 becomes 1 and 6 becomes 7. The result is
				// what the callee receives.
				val updatedChanged = RecomposeScopeImplKt.a(currentChanged or 1)
				// Only this branch casts the list to ComicReservation2; the other branch passes it
				// as stored.
				ViewedTitlesList(
					viewedTitles as ComicReservation2,
					onClickItem,
					onClickMenu,
					lazyListState,
					modifier,
					p1,
					updatedChanged
				)
				return
			}

			else -> {
				val currentChanged = changed
				val updatedChanged = RecomposeScopeImplKt.a(currentChanged or 1)
				ReservationHistoryScreen.ReservationHistoryList(
					viewedTitles,
					onClickItem,
					onClickMenu,
					lazyListState,
					modifier,
					p1,
					updatedChanged
				)
				return
			}
		}
	}
}
