/*
 * Supplies the body of a lazy list of ComicDetail entries. Invoking it on a LazyListScope
 * registers one item per entry. Each item is rendered through a HistoryPagerContentLambda, built
 * once per invocation from the list, the four builder callbacks, the selected index and the two
 * shared mutable states.
 */
package app.comic.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.history.ui.HistoryPagerContentLambda
import com.calvotor.mage2.generated.model.ComicDetail

internal class ComicLazyColumnLambda(
    private val items: List<ComicDetail>,
    private val itemBuilder: (ComicDetail) -> Unit,
    private val headerBuilder: (ComicDetail) -> Unit,
    private val footerBuilder: (ComicDetail) -> Unit,
    private val emptyBuilder: (ComicDetail) -> Unit,
    private val selectedIndex: Int,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val itemsList = items
        val itemCount = itemsList.size
        val itemContent = HistoryPagerContentLambda(
            itemsList,
            itemBuilder,
            headerBuilder,
            footerBuilder,
            emptyBuilder,
            selectedIndex,
            expandedState,
            selectedState
        )
        // Keys are left null, so items are identified by position, and the content-type lambda
        // returns null for every index.
        scope.items(itemCount, null, { index ->
            itemsList[index]
            null
        }, ComposableLambdaImpl(-632812321, true, itemContent))
    }
}
