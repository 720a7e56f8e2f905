/*
 * A single Robolectric test drives MainActivity through search with the main looper paused, so
 * each screen change is followed by AppStart.waitFor polling for a fragment in the wanted state.
 * The search helper carries a word from the search top to a loaded SearchResultFragment. viewTexts
 * reads classic TextViews, while ComposeNodes reads Compose text. The steps must run in order: the
 * history check depends on the earlier searches, and the index step reuses the SearchFragment
 * instance obtained at the history step.
 */
package discovery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.grid.SearchHistoryFragment
import app.network.LoadingInfo
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import search.SearchFragment
import search.SearchResultFragment
import search.TitleSearchFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * The home toolbar's search opens the search top; a word finds its titles, a word with no hit shows
 * recommendations instead, the history keeps the words that found titles until it is cleared, and the
 * all-titles index lists every title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SearchTest {
    /**
     * Walks the view tree depth first and returns the text of every TextView, EditText included,
     * in child order; leaf views of other kinds add nothing, so a tree without TextViews gives an
     * empty list.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits for the search top to be resumed with a non-empty list, types the word and fires
     * IME_ACTION_SEARCH through onEditorAction without a keyboard. It then waits for the result
     * fragment of that word with its view present and its refresh ended, so resultList is final
     * when returned.
     */
    private fun search(main: com.calvotor.mage2.ui.common.activities.MainActivity, word: String): SearchResultFragment {
        val search = AppStart.waitFor(main, SearchFragment::class.java) { it.isResumed && (it.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        search.binding!!.searchText.setText(word)
        search.binding!!.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return AppStart.waitFor(main, SearchResultFragment::class.java) { it.searchWord == word && it.view != null && !it.viewModel.isRefreshing.value }
    }

    @Test
    fun aWordFindsItsTitlesAndAWordWithoutHitsShowsRecommendations() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java) { it.view != null }
        main.binding.toolbarSearchButton.performClick()
        val top = AppStart.waitFor(main, SearchFragment::class.java) { (it.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's keyword tags and recommendations.
        assertTrue(viewTexts(top.requireView()).containsAll(listOf("Sea and ships", "Cats")))
        saveScreenshot(main, "search")

        val found = search(main, "harbor")
        // Each result is cast to Title, so a result of another type fails with a cast exception
        // rather than an assertion.
        assertEquals(listOf("Blue Harbor"), found.viewModel.resultList.map { (it as Title).titleName })
        assertTrue("Blue Harbor" in ComposeNodes.texts(found.requireView()))
        saveScreenshot(main, "search_result")

        // Back returns to the search top, which the helper waits to be resumed before typing
        // again.
        main.onBackPressedDispatcher.onBackPressed()
        val none = search(main, "no such title")
        assertTrue(none.viewModel.resultList.isEmpty())
        // In place of results: the recommended titles.
        AppStart.waitFor(main, SearchResultFragment::class.java) { it === none && it.viewModel.historyList.isNotEmpty() }
        saveScreenshot(main, "search_no_hit")
        assertTrue(ComposeNodes.texts(none.requireView()).containsAll(listOf("Blue Harbor", "Paper Hearts")))

        // History keeps the word that found titles only; its delete button clears it after the confirmation.
        main.onBackPressedDispatcher.onBackPressed()
        // A non-null searchHistories means the stored history has loaded; again is the instance
        // the rest of the test acts on.
        val again = AppStart.waitFor(main, SearchFragment::class.java) { it.isResumed && it.viewModel.searchHistories.value != null }
        again.binding!!.searchText.setText("")
        again.binding!!.searchText.requestFocus()
        // Draining the paused looper lets the blank, focused field show its history before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val history = ComposeNodes.texts(again.binding!!.scope)
        assertTrue("harbor" in history)
        assertFalse("no such title" in history)
        ComposeNodes.tap(again.binding!!.scope, "Delete")
        AppStart.waitFor(main, SearchFragment::class.java) { it.childFragmentManager.fragments.any { f -> f is SearchHistoryFragment } }
        // single fails if there is no confirmation or more than one.
        val confirm = again.childFragmentManager.fragments.single { it is SearchHistoryFragment }
        ComposeNodes.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        val stored = again.viewModel.searchRepository.getSearchHistory(main)
        // Polls the repository's LiveData rather than the screen, so the check passes only once
        // the stored history is an empty list.
        AppStart.waitFor(main, SearchFragment::class.java) { (stored.value as LoadingInfo<*>?)?.data == emptyList<Any>() }
        assertFalse(confirm.isAdded)
        // The shown history empties at once, the field still focused and blank.
        AppStart.waitFor(main, SearchFragment::class.java) { "harbor" !in ComposeNodes.texts(again.binding!!.scope) }
        assertTrue(again.viewModel.loadingState.value)
        saveScreenshot(main, "search_history_deleted")

        // The all-titles index, by the kana rows of the titles' readings.
        main.binding.toolbarActionButton.performClick() // the field's cancel
        // Scrolling to the top and idling lays out the row holding searchViewAllTitle; without it
        // findViewById could return null and the !! would throw.
        again.binding!!.recyclerView.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        again.requireView().findViewById<View>(R.id.searchViewAllTitle)!!.performClick()
        val index = AppStart.waitFor(main, TitleSearchFragment::class.java) { it.view != null }
        saveScreenshot(main, "search_index")
        assertTrue(ComposeNodes.texts(index.requireView()).containsAll(listOf("Iron Garden", "Clockwork Cat")))
    }
}
