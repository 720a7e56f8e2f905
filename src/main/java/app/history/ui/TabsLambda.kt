/*
 * Holds two tab helpers. One is a composable that draws a Material Tab for each ranking tab,
 * keeping a clicked index in shared MutableState next to the pager's current page. The other
 * builds a callback that puts a loaded bitmap into an ImageView on the main thread, inside a
 * lifecycle's scope.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.history.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ranking.tabs.RankingTabLabel

@Composable
fun RankingTabItems(
    rankingTabs: List<RankingTab>,
    selectedIndexState: MutableState<Int?>,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    // For example, with a stored index of 1 and a current page of 3 after a swipe, the first
    // branch marks tab 3; with a stored index of 2 and a current page of 2, the second branch
    // marks tab 2.
    rankingTabs.forEachIndexed { index, rankingTab ->
        // A stored selection only counts while it still matches the pager's current page.
        val selected: Boolean =
            if (selectedIndexState.value == null || selectedIndexState.value != pagerState.currentPage) {
                pagerState.currentPage == index
            } else {
                selectedIndexState.value == index
            }
        // A click stores its index before jumping the pager without animation, so the stored value
        // already matches the new page once currentPage updates.
        Tab(
            selected = selected,
            onClick = {
                selectedIndexState.value = index
                scope.launch { pagerState.scrollToPage(index) }
            },
            text = { RankingTabLabel(tab = rankingTab, selected = selected) },
            selectedContentColor = colorResource(R.color.tab_selected_content),
            unselectedContentColor = colorResource(R.color.secondary_text)
        )
    }
}

/**
 * The returned lambda ignores its String argument and uses the url given here; with a null
 * lifecycleOwner it does nothing and the bitmap is dropped.
 */
fun bitmapLoadedCallback(
    lifecycleOwner: LifecycleOwner?,
    imageView: ImageView,
    url: String,
    onBitmapSet: (Bitmap) -> Unit
): (String, Bitmap) -> Unit = { _, bitmap ->
    if (lifecycleOwner != null) {
        // This runs on the main thread because it touches the ImageView, and through
        // lifecycleScope so no work starts once that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The tag is set before the image, marking the view with the url its bitmap came from.
            imageView.tag = url
            imageView.setImageBitmap(bitmap)
            onBitmapSet(bitmap)
        }
    }
}
