/*
 * Lists viewed titles in a lazy column and passes the same listState to LazyListIndicator, so the
 * indicator follows the column's scroll. Both click handlers are forwarded unchanged to every
 * TitleViewedItem.
 */
package app.titlehistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.data.history.ViewedTitleEntity
import app.testtag.TestTagDelegate
import app.ui.compose.LazyListIndicator
import com.calvotor.mage2.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Filled by TestTagDelegate and applied to every row through SemanticsTagLambda.listTagSemantics.
 */
val titleViewedHistoryItemTestTag: String by TestTagDelegate

/**
 * The reading history's rows (the decompiled list, as Compose source), one per viewed title, with
 * the scroll indicator following the same list state.
 */
@Composable
fun ViewedTitlesList(
	titles: ImmutableList<ViewedTitleEntity>,
	onClickTitleViewedItem: (ViewedTitleEntity) -> Unit,
	onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit,
	listState: LazyListState,
	modifier: Modifier,
) {
	// The bottom content padding leaves 62dp of scrollable empty space after the last row.
	LazyColumn(
		modifier.fillMaxSize().background(colorResource(R.color.bg_black2)),
		listState,
		PaddingValues(bottom = 62.dp),
	) {
		// Rows are keyed by titleId, so each row's state stays with its title when the list
		// changes. Two entries with the same titleId would break the unique keys LazyColumn
		// requires.
		items(titles.size, key = { titles[it].title.titleId }) { index ->
			TitleViewedItem(
				titles[index], onClickTitleViewedItem, onClickTitleViewedMenu,
				Modifier.semantics(false, SemanticsTagLambda.listTagSemantics)
			)
		}
	}
	LazyListIndicator(listState)
}
