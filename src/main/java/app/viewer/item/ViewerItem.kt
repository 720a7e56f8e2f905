package app.viewer.item

import androidx.lifecycle.LiveData
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FavoriteState
import app.data.history.FeatureFlag
import app.data.history.NextVolumeInfo
import app.data.history.Page
import app.data.history.TitleFavoriteInfo
import app.data.history.ToggleState
import app.data.history.ViewState
import com.applovin.mediation.ads.MaxAdView

/**
 * One item of a viewer: a page (or two side by side), an ad, the support button, an ad view, the
 * last page's information or a spacer at either end. pageType is also the vertical list's view type;
 * pageNumber is the item's last position in the viewer's page count, pageCount how many positions
 * it takes.
 */
abstract class ViewerItem(val pageType: Int, val pageNumber: Int, val pageCount: Int) {
    companion object {
        /** Pages and ad pages: a tap in their middle shows or hides the page controller. */
        @JvmStatic
        fun showsPageController(viewType: Int): Boolean = viewType == 0 || viewType == 1 || viewType == 8 || viewType == 9
    }

    /** The item's first position. */
    val startPosition: Int
        get() = pageNumber - pageCount + 1

    val viewType: Int
        get() = pageType

    val count: Int
        get() = pageCount
}

/**
 * One page image, or two shown side by side (span 2), after adCount leading ad pages. A single
 * page is shown whole and centred (Gravure); a spread fills both halves.
 */
class PageItem(val span: Int, val page: Page, val right: Page?, adCount: Int) :
    ViewerItem(0, page.index + adCount + (if (right != null) 1 else 0), if (right != null) 2 else 1) {
    enum class Kind { Gravure, Spread }

    val kind: Kind
        get() = if (right == null) Kind.Gravure else Kind.Spread
}

/**
 * A server ad page: an image with a button (display type 1) or with link areas (2, or none with
 * 3). The button kind takes the button layout (type 8).
 */
class AdItem(
    val id: Int,
    val imageUrl: String,
    val buttonText: String,
    val linkType: Int,
    val linkParam: String,
    val linkPositions: Array<Int>,
    pageNumber: Int,
) : ViewerItem(if (linkType == 1) 8 else 1, pageNumber, 1) {
    val layoutId: Int
        get() = pageType
}

/** The support button, with its support status, comment switch and up to three recommended titles. */
class ButtonItem(
    var status: CouponStatus,
    pageNumber: Int,
    val mode: Int,
    val toggle: ToggleState,
    val recommendations: List<Any?>?,
) : ViewerItem(2, pageNumber, 1)

/** An ad view (MREC banner) page, shown once its ad has loaded, with recommended titles below. */
class AdContainerItem(
    pageNumber: Int,
    val view: MaxAdView?,
    val liveData: LiveData<Boolean>,
    val recommendations: List<Any?>?,
) : ViewerItem(6, pageNumber, 1)

/** The last page: the next episode or volume, share, favorite and comment buttons. */
class InfoItem(
    pageNumber: Int,
    val isComic: Boolean,
    val isDouble: Boolean,
    val featureFlag: FeatureFlag?,
    val isSubscribed: Boolean,
    var nextEpisode: EpisodeReadParams?,
    var nextComic: NextVolumeInfo?,
    var pointInfo: TitleFavoriteInfo?,
    val info: EpisodeAdvertisementInfo?,
) : ViewerItem(3, pageNumber, 1) {
    var favoriteStatus: FavoriteState? = null
    var state: ViewState? = null
}

/** An empty page at either end, type 4 before the first page and 5 after the last. */
class SpacerItem(pageType: Int) : ViewerItem(pageType, 0, 0)
