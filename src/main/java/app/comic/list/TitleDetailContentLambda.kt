/*
 * Restart block that calls ComicListScreen.ComicListContent again with the arguments captured when
 * it was built, so the same content can be recomposed with identical inputs.
 */
package app.comic.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.SortOrder
import app.viewmodel.TitleDetailViewModel
import com.calvotor.mage2.generated.model.ComicDetail

internal class TitleDetailContentLambda(
    private val viewModel: TitleDetailViewModel,
    private val firstItemId: Int,
    private val onSortChanged: (SortOrder) -> Unit,
    private val onBack: () -> Unit,
    private val onComicClick: (ComicDetail) -> Unit,
    private val onTryClick: (ComicDetail) -> Unit,
    private val onBadgeClick: (ComicDetail) -> Unit,
    private val onReservationClick: (ComicDetail) -> Unit,
    private val modifier: Modifier?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedFlags is ignored. The flags come from the captured value with bit 0 ORed
     * in, so that bit is set whatever the original caller passed, and the result then goes through
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        ComicListScreen.ComicListContent(
            viewModel,
            firstItemId,
            onSortChanged,
            onBack,
            onComicClick,
            onTryClick,
            onBadgeClick,
            onReservationClick,
            modifier,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
