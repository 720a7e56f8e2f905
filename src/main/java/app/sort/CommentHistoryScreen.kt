/*
 * A paged list of the user's episode comments: rows come from the view model's list LiveData, a
 * derived flag marks when the last row is laid out, and an effect keyed on that flag and the row
 * count asks for more. Taps go to one shared handler.
 */
package app.sort

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import app.comment.commentHistoryItem
import app.repository.SwitchedLambda
import app.viewmodel.KeyedViewModelFactory
import app.viewmodel.RefreshableListViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EpisodeCommentHistory

/**
 * The user's own comments, newest first (RefreshableListViewModel: GET /episode/comment/history,
 * 100 a page, episode 0 for all episodes). Reaching the last row loads the next page; a row opens
 * the episode's comments.
 */
@Composable
fun CommentHistoryScreen(fragment: CommentHistoryFragment) {
    // Keyed on the fragment, so the provider lookup runs once per fragment, and the provider hands
    // back the instance stored on that fragment.
    val viewModel = remember(fragment) {
        val factory = KeyedViewModelFactory(0, fragment.arguments?.getString("latestLikeTime"))
        ViewModelProvider(fragment, factory)[RefreshableListViewModel::class.java]
    }
    @Suppress("UNCHECKED_CAST")
    val items = viewModel.listLiveData.observeAsState().value as List<EpisodeCommentHistory>? ?: emptyList()
    val listState = rememberLazyListState()
    val atEnd by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 100 rows loaded, this is true once the row at index 99 is the last one visible.
            last != null && last.index == listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Also keyed on items.size, so if a new page arrives while the end is still visible, the
    // effect runs again and asks for another page.
    LaunchedEffect(atEnd, items.size) {
        if (atEnd) viewModel.refresh()
    }
    // One handler per fragment; kind 30 treats each tapped value as an EpisodeCommentHistory.
    val onItemClick = remember(fragment) { SwitchedLambda(fragment, 30) }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.gray_dark)),
    ) {
        // Comment ids as keys keep each row's state with its comment when pages are appended; the
        // same id appearing twice makes the lazy list throw.
        items(items, key = { it.commentId }) { item ->
            commentHistoryItem(item, onItemClick, Modifier)
        }
    }
}
