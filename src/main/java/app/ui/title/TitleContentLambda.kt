/*
 * A function object that redraws one of two list screens from loosely typed captured arguments.
 * For switchId 0 it treats them as a Title with two lists and calls ComicList. For any other id it
 * treats them as a FavoriteViewModel, list state and callback and calls FavoriteList.
 */
package app.ui.title

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.ui2.FavoriteList
import app.viewmodel.FavoriteViewModel
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

internal class TitleContentLambda(
    private val model: Any,
    private val items: Any,
    private val extras: Any,
    private val onEpisodeClick: (Episode) -> Unit,
    private val onTicketClick: (Title) -> Unit,
    private val headerSlot: Function<*>,
    private val footerSlot: Function<*>,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val switchId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The fields are typed Any so both targets fit. A mismatched model throws
        // ClassCastException here. The list and function casts only check the raw type, so wrong
        // element or parameter types surface later, when the values are used.
        when (this.switchId) {
            0 -> {
                ComicList(
                    this.model as Title,
                    this.items as List<Any?>,
                    this.extras as List<Any?>,
                    this.onEpisodeClick,
                    this.onTicketClick,
                    this.headerSlot as (Any?) -> Unit,
                    this.footerSlot as (Any?) -> Unit,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedBits or 1)
                )
            }
            else -> {
                // Both branches set the lowest bit of the captured change mask and ignore the
                // incoming changed value.
                FavoriteList(
                    this.model as FavoriteViewModel,
                    this.items as LazyListState,
                    this.extras as () -> Unit,
                    this.onEpisodeClick,
                    this.onTicketClick,
                    this.headerSlot as @Composable () -> Unit,
                    this.footerSlot as () -> Unit,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedBits or 1)
                )
            }
        }
    }
}
