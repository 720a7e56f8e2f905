/*
 * Draws the search suggestion list. IncrementalSearch reads the typed word, loading flag and
 * suggestions from LibraryViewModel and passes them to IncrementalSearchList. That list renders
 * only while show is true and the keyword has non-whitespace text. It measures the covered window
 * height on each global layout and gives every row that height in dp, along with the keyword and
 * the click handler.
 */
package app.search.ui

import android.content.res.Resources
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import app.R
import app.comic.IncrementalSearch as JsonAsset
import app.viewmodel.LibraryViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun IncrementalSearchList(keyword:String, show:Boolean, list:ImmutableList<JsonAsset>, onClickIncrementalSearchItem: (JsonAsset) -> Unit, modifier: Modifier = Modifier){

    // show comes from loadingState, so nothing is drawn while that state is false.
    if(show && keyword.isNotBlank()){
        // Remembered across recompositions; the listener writes it, which recomposes the list with
        // the new height.
        val height = remember{ mutableIntStateOf(0) }
        val view = LocalView.current
        // Keyed on view, so the listener is added once per view and removed when this branch
        // leaves composition.
        DisposableEffect(view){
            // tracks how much of the window is covered, e.g. by the soft keyboard
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect= android.graphics.Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // Root height minus visible frame height; a 2400 px root with a 1500 px visible
                // frame gives 900 px.
                val heightDiff = view.rootView.height - (rect.bottom - rect.top);
                height.value = heightDiff
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
        // Converts pixels to dp with the system density; 900 px at density 3.0 gives 300.
        val dpHeight =(height.value/Resources.getSystem().displayMetrics.density).toInt()

        Box(
            modifier.fillMaxSize().background(colorResource(R.color.search_bg)),
        ){
            LazyColumn(modifier= Modifier.fillMaxSize(1f)){
                items(list){
                    IncrementalSearchItem(it, keyword,onClickIncrementalSearchItem, dpHeight)
                }
            }
        }
    }
}

@Composable
fun IncrementalSearch(viewModel: LibraryViewModel, onClickIncrementalSearchItem: (JsonAsset) -> Unit, modifier: Modifier){
    // suggestWords.value is cast to a list of JsonAsset and copied into an ImmutableList on every
    // recomposition.
    IncrementalSearchList(
        keyword = viewModel.inputWord.value,
        show = viewModel.loadingState.value,
        list = (viewModel.suggestWords.value as List<JsonAsset>).toImmutableList(),
        onClickIncrementalSearchItem = onClickIncrementalSearchItem,
        modifier = modifier
    )
}
