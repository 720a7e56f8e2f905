/*
 * Shows a search-history panel from a LibraryViewModel. SearchHistory reads the history LiveData
 * as Compose state, keeps each entry's non-null search word, and passes the words to the stateless
 * invoke with the view model's input word and loading flag. invoke decides whether to show
 * anything and draws a header row followed by one clickable row per word. Row taps come back as
 * indexes, and SearchHistory turns each index into the word at that position before calling
 * onClick.
 */
package app.ui.dialogs

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import app.comic.TitleSearchHistory
import app.network.LoadingInfo
import app.viewmodel.LibraryViewModel

/**
 * The stored search words, newest first, shown while the search field is focused and empty.
 */
object SearchHistorySection {

    /**
     * Tapping a word hands it to onClick; the delete button calls onClickDelete.
     */
    @Composable
    fun SearchHistory(
        viewModel: LibraryViewModel,
        onClick: (String) -> Unit,
        onClickDelete: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // searchHistories carries the LoadingInfo that LoadSearchHistory posts.
        val info = viewModel.searchHistories.observeAsState().value as LoadingInfo<*>?
        val words = (info?.data as List<*>?).orEmpty()
            .mapNotNull { (it as TitleSearchHistory).searchWord }
        // This call runs the object's invoke operator below. historyCount is taken from the same
        // words list, so the count always matches the rows, and each index maps back to the tapped
        // word.
        SearchHistorySection(
            query = viewModel.inputWord.value,
            historyCount = words.size,
            isLoading = viewModel.loadingState.value,
            historyItems = words,
            onClickHistory = { onClick(words[it]) },
            onClickDelete = onClickDelete,
            modifier = modifier
        )
    }

    /**
     * Stateless form: shown only while loading (the field focused), the query blank and some
     * history present. onClickHistory gets the tapped row's index in historyItems.
     */
    @Composable
    operator fun invoke(
        query: String,
        historyCount: Int,
        isLoading: Boolean,
        historyItems: List<String>,
        onClickHistory: (Int) -> Unit,
        onClickDelete: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // All three conditions must hold for the panel to show. For example, loading true, query "
        // " and two words draw the panel, while the query "a" or zero words draw nothing.
        if (!isLoading || query.isNotBlank() || historyCount == 0) {
            return
        }
        // The header is the first lazy item, so it scrolls away together with the words.
        LazyColumn(modifier.fillMaxSize().background(colorResource(R.color.search_bg))) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.reading_history_tab),
                        color = colorResource(R.color.text_sub_color),
                        fontSize = 12.sp
                    )
                    // This second header text is the delete control. It passes no word to
                    // onClickDelete, so the caller decides what gets cleared.
                    Text(
                        text = stringResource(R.string.viewed_history_confirm_delete_yes),
                        modifier = Modifier.rippleClickable(onClickDelete),
                        color = colorResource(R.color.text_sub_color),
                        fontSize = 12.sp
                    )
                }
            }
            // Each row draws a divider above itself, so the first word is also set apart from the
            // header. index is the row's position in historyItems.
            itemsIndexed(historyItems) { index, word ->
                Divider()
                Text(
                    text = word,
                    modifier = Modifier.fillMaxWidth().rippleClickable { onClickHistory(index) }
                        .padding(horizontal = 16.dp, vertical = 15.dp),
                    color = colorResource(R.color.text_regular_color),
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
        }
    }
}
