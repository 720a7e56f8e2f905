package app.sort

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
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.comment.EpisodeCommentFragment
import app.comment.commentHistoryItem
import app.viewmodel.KeyedViewModelFactory
import app.viewmodel.RefreshableListViewModel
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.moloco.sdk.internal.publisher.G_2

/**
 * The reader's own comments, newest first, as RefreshableListViewModel pages them from
 * /episode/comment/history; the next page loads once the last row shows, and a row opens its
 * episode's comments.
 */
@Composable
fun CommentHistoryScreen(fragment: CommentHistoryFragment) {
    val viewModel = remember {
        ViewModelProvider(fragment, KeyedViewModelFactory(0, fragment.composeHost.value))[RefreshableListViewModel::class.java]
    }
    val history by viewModel.listLiveData.observeAsState()
    val listState = rememberLazyListState()
    val atEnd by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    LaunchedEffect(atEnd, history) {
        if (atEnd && history != null) viewModel.refresh()
    }
    LazyColumn(state = listState) {
        items((history as List<*>?).orEmpty()) { item ->
            commentHistoryItem(item as EpisodeCommentHistory, { openComments(fragment, it) }, Modifier)
        }
    }
}

private fun openComments(fragment: CommentHistoryFragment, item: EpisodeCommentHistory) {
    val comments = EpisodeCommentFragment()
    comments.arguments = bundleOf("episode_id" to item.episodeId, "title_id" to item.titleId, "episode_title" to item.episodeName)
    G_2.q(fragment.interaction, comments)
}
