package app.titlehistory

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.res.ColorResources_androidKt
import app.data.history.ViewedTitleEntity
import app.reservation.ComicReservation2
import app.testtag.TestTagDelegate
import app.ui.compose.lazyListIndicator
import com.calvotor.mage2.R

/**
 * Applied through SemanticsTagLambda.listTagSemantics, whose kind is non-zero.
 */
val titleViewedHistoryItemTestTag: String by TestTagDelegate

fun ViewedTitlesList(
	viewedTitlesList: ComicReservation2,
	onClickTitleViewedItem: (ViewedTitleEntity) -> Unit,
	onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit,
	lazyListState: LazyListState,
	modifier: Modifier,
	composer: Composer,
	changed: Int,
) {
	val restartComposer = composer.h(511184140)

	// The content gets 62 of bottom padding so the last item is not flush with the edge. The other
	// sides are zero.
	LazyDslKt.a(
		BackgroundKt.b(
			modifier.then(SizeKt.c),
			ColorResources_androidKt.a(R.color.bg_black2, restartComposer),
			RectangleShapeKt.a
		),
		lazyListState,
		PaddingKt.b(0f, 0f, 0f, 62f, 7),
		false,
		null,
		null,
		null,
		false,
		ViewedTitlesListBuilder(viewedTitlesList, onClickTitleViewedItem, onClickTitleViewedMenu, changed),
		restartComposer,
		(changed shr 6) and 0x70 or 0x180,
		248
	)
	// The indicator follows the same lazyListState as the list.
	lazyListIndicator(lazyListState, null, false, restartComposer, (changed shr 9) and 14, 6)

	// Stores kind 0 of ViewedTitlesListContent, which reruns this function with the same
	// arguments.
	restartComposer.a0()?.let { scope ->
		scope.d = ViewedTitlesListContent(viewedTitlesList, onClickTitleViewedItem, onClickTitleViewedMenu, lazyListState, modifier, changed, 0)
	}
	return
}
