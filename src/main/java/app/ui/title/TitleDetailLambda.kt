/*
 * A function object that redraws the title detail body. Invoking it passes every captured value to
 * TitleDetailBody together with the given composer: the title, its lists, flags, sizes, text,
 * notice info and release date, then the click and retry callbacks and the modifier. The argument
 * order must track TitleDetailBody's parameter list exactly, since several neighbouring parameters
 * share types and a swap would still compile.
 */
package app.ui.title

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.NoticeInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo
import java.util.Date
import kotlin.jvm.internal.Lambda

internal class TitleDetailLambda(
    private val switchId: Int,
    private val title: Title,
    private val episodes: List<*>,
    private val series: List<*>,
    private val banners: List<*>,
    private val isNew: Boolean,
    private val ticketInfo: TitleTicketInfo?,
    private val tags: List<*>,
    private val comments: List<*>,
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val sizeA: Int,
    private val sizeB: Int,
    private val sizeC: Int,
    private val sizeD: Int,
    private val description: String,
    private val count: Int,
    private val userState: NoticeInfo,
    private val releaseDate: Date,
    private val onEpisodeClick: (Any?) -> Unit,
    private val onSeriesClick: (Any?) -> Unit,
    private val onBuyClick: () -> Unit,
    private val onTicketClick: (Any?) -> Unit,
    private val onShareClick: () -> Unit,
    private val onFavoriteClick: (Any?) -> Unit,
    private val onRetry: (Any?) -> Unit,
    private val onBack: (Any?) -> Unit,
    private val onMore: (Any?) -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val changedBits3: Int,
    private val changedBits4: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Unlike the other lambdas in this package, this one does not branch on switchId; it forwards
     * it as TitleDetailBody's first argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Four change masks are captured. Only the first gets its lowest bit set to force
        // recomposition; the other three go through updateChangedFlags without it. The incoming
        // changed argument is unused.
        TitleDetailBody(
            this.switchId,
            this.title,
            this.episodes,
            this.series,
            this.banners,
            this.isNew,
            this.ticketInfo,
            this.tags,
            this.comments,
            this.isLoading,
            this.isError,
            this.isEnabled,
            this.isVisible,
            this.sizeA,
            this.sizeB,
            this.sizeC,
            this.sizeD,
            this.description,
            this.count,
            this.userState,
            this.releaseDate,
            this.onEpisodeClick,
            this.onSeriesClick,
            this.onBuyClick,
            this.onTicketClick,
            this.onShareClick,
            this.onFavoriteClick,
            this.onRetry,
            this.onBack,
            this.onMore,
            this.modifier,
            composer,
            updateChangedFlags(this.changedBits or 1),
            updateChangedFlags(this.changedBits2),
            updateChangedFlags(this.changedBits3),
            updateChangedFlags(this.changedBits4)
        )
    }
}
