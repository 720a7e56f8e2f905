/*
 * Holds every argument of a ComicListContent call so Compose can run that call again later through
 * a two-argument (Composer, Int) function. invoke ignores its Int argument and calls
 * ComicListContent with the stored values plus the Composer it is given.
 */
package app.comic.bulkpurchase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.history.ReceiveStatus
import app.comic.SortOrder
import app.ui.compose.ViewerLambda
import kotlin.jvm.internal.Lambda

class TitleListContentLambda(
    private val items: List<Any?>,
    private val comics: List<Any?>,
    private val extraItems: List<Any?>,
    private val comicIds: Array<Int>,
    private val visible: Boolean,
    private val isLoading: String,
    private val status: ReceiveStatus,
    private val titles: String,
    private val infoTitle: String,
    private val errorMessage: Int,
    private val showComingSoon: Int,
    private val enabled: Boolean,
    private val showFamilySharing: TitleFavoriteHandler,
    private val onBackClick: ViewerLambda,
    private val onGiftClick: Int?,
    private val showFamilySharingExpressionBase: SortOrder,
    private val bottomSheetTrackingProperty: EvdaNorTrackingAction,
    private val content: Modifier,
    private val changed: Int,
    private val forceChanged: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        var modifier = this.content
        var changedFlags = this.changed
        // Setting bit 1 of the stored changed mask marks this call as forced. ComicListContent
        // then runs its body again rather than skipping it as unchanged. forceChanged is passed
        // through updateChangedFlags without that bit added.
        ComicListContent(this.items, this.comics, this.extraItems, this.comicIds, this.visible, this.isLoading, this.status, this.titles, this.infoTitle, this.errorMessage, this.showComingSoon, this.enabled, this.showFamilySharing, this.onBackClick, this.onGiftClick, this.showFamilySharingExpressionBase, this.bottomSheetTrackingProperty, modifier, p1, updateChangedFlags(changedFlags or 1), updateChangedFlags(this.forceChanged))
        return Unit
    }
}
