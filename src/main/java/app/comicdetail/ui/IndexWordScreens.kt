/*
 * Turns two LiveData streams from AllTitlesViewModel into immutable lists and shows them as a
 * scrollable list of titles beside a vertical strip of selectors, one per TitleListCategory. One
 * lazy list state is shared by the list, the scroll indicator, the derived index state and every
 * selector's click handler. Because of that sharing, scrolling changes which selector is marked,
 * and each click handler acts on the same list through a remembered coroutine scope.
 */
package app.comicdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.data.history.ShelfSettings
import app.data.history.TitleListCategory
import app.favorite.ui.LazyListStateLambda
import app.ui.compose.LazyListIndicator
import app.viewmodel.AllTitlesViewModel
import com.calvotor.mage2.generated.model.Title

/**
 * Titles grouped by index word in a lazy list, with a column of group selectors
 * at the end edge that scrolls the list to the chosen group.
 */
@Composable
fun IndexWordList(
    indexWords: TrackedList<*>,
    displayContents: TrackedList<*>,
    onClickTitle: Function1<*, *>,
    onClickIndexWord: Function1<*, *>,
    fetchTitleIfNeeded: Function1<*, *>,
    modifier: Modifier?,
) {
    val companion = Modifier
    val listState = rememberLazyListState()
    // The coroutine scope is remembered, so selector clicks launch into the same scope across
    // recompositions.
    val coroutineScope = rememberCoroutineScope()
    // The derived state is built once and remembered. Later compositions read that instance
    // instead of rebuilding it from listState.
    val rememberedIndex = remember { derivedStateOf(LazyListStateLambda(listState, 1)) }
    // index of the first visible item, derived from the list state
    val currentIndex = rememberedIndex as State<*>
    // The Box stacks the list, the indicator and the selector column; the column is aligned to the
    // centre of the end edge and drawn above the list.
    Box(companion.fillMaxSize()) {
        LazyColumn(
            companion.fillMaxWidth(1.0f), listState,
            content = ShelfListContent(
                indexWords as TrackedList<ShelfSettings>, fetchTitleIfNeeded as (Int) -> Unit,
                displayContents as TrackedList<Title>, onClickTitle as (Int) -> Unit
            )
        )
        // The indicator reads the same listState as the LazyColumn, with its button turned off.
        LazyListIndicator(listState, showButton = false)
        val arrangement = Arrangement.SpaceBetween
        val columnModifier = companion.height(398.dp).align(Alignment.CenterEnd)
            .background(Color.Transparent, RectangleShape)
        Column(columnModifier, arrangement, Alignment.Start) {
            // Groups are numbered from 1, so the category at array index group - 1 is matched
            // against alphabetOrder values that start at 1; with three categories the loop builds
            // selectors 1, 2 and 3.
            for (group in 1..TitleListCategory.values().size) {
                val label = stringResource(TitleListCategory.values()[group - 1].labelResId)
                // A selector is marked when the index word at the derived index has an
                // alphabetOrder equal to this group; an index past the end makes getOrNull return
                // null, so no selector is marked. Index 4 whose entry has alphabetOrder 2 marks
                // only the second selector.
                val selected = (indexWords.getOrNull((currentIndex.value as Number).toInt()) as ShelfSettings?)?.alphabetOrder == group
                AlphabetSelector(
                    IndexWordClickLambda(
                        indexWords as TrackedList<ShelfSettings>, coroutineScope, onClickIndexWord as (Int) -> Unit,
                        group, listState
                    ),
                    companion, label, selected
                )
            }
        }
    }
}

@Composable
fun IndexWordScreen(
    viewModel: AllTitlesViewModel,
    onClickTitle: Function1<*, *>,
    onClickIndexWord: Function1<*, *>,
    fetchTitleIfNeeded: Function1<*, *>,
    modifier: Modifier?,
) {
    // observeAsState with no initial value yields the LiveData's current value, or null if it has
    // none, so the screen draws nothing until the index words arrive.
    val indexWordsState = viewModel.newsLiveData.observeAsState()
    val displayContentsState = viewModel.rankingLiveData.observeAsState()
    val indexWordValues = indexWordsState.value as List<*>?
    if (indexWordValues != null) {
        val indexWords = (indexWordValues as Iterable<*>).toImmutableList()
        // Missing display contents fall back to an empty persistent list, so the index words and
        // selectors still render when no titles are present.
        val displayValues = displayContentsState.value as List<*>?
        val displayContents = (if (displayValues == null) null else (displayValues as Iterable<*>).toImmutableList())
            ?: persistentListOf()
        IndexWordList(
            indexWords, displayContents, onClickTitle, onClickIndexWord, fetchTitleIfNeeded, null
        )
    }
}
