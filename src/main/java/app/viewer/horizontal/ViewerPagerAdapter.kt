package app.viewer.horizontal

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import app.data.MultiTypeHolder
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FeatureFlag
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.Page
import app.data.history.TitleFavoriteInfo
import app.util.AppUtils
import app.viewer.callback.ViewerCallbacks
import app.viewer.page.AdPage
import app.viewer.page.AdViewPage
import app.viewer.page.BlankPage
import app.viewer.page.HorizontalEpisodePage
import app.viewer.page.LottiePage
import app.viewer.page.PageItem
import app.viewer.page.ViewerItem
import com.applovin.mediation.ads.MaxAdView
import java.io.InvalidClassException
import viewer.AdViewHolder
import viewer.ComposePageHolder
import viewer.LottieItemHolder
import viewer.PageViewHolder
import viewer2.BlankViewHolder
import viewer2.SpreadViewHolder

/**
 * Pager adapter over pages: each position gets a ViewerPageHolder whose item view is added to the
 * container. It also holds the callbacks of ViewerCallbacks.
 */
class ViewerPagerAdapter(val isSpread: Boolean,
                         val isLoopEnabled: Boolean,
                         pageModeType: Int,
                         val pageArray: Array<Page>?,
                         val viewerMiscellaneousEntity: EpisodeAdvertisementInfo,
                         val couponStatus: CouponStatus?,
                         val viewerMode: Int,
                         val compact: Boolean,
                         val featureFlag: FeatureFlag?,
                         val owner: LifecycleOwner,
                         val firstAdView: MaxAdView?,
                         maxAdView1Loaded: MutableLiveData<Boolean>,
                         val secondAdView: MaxAdView?,
                         maxAdView2Loaded: MutableLiveData<Boolean>,
                         val pageList: List<ViewerItem>?) :
        PagerAdapter(), ViewerCallbacks {
	// define page mode
	val pageMode: Int

	val maxAdView1Loaded: LiveData<Boolean> = maxAdView1Loaded

	val maxAdView2Loaded: LiveData<Boolean> = maxAdView2Loaded

	/**
	 * Page number of the first item whose pageType is not 5, or 0 when pages is empty. If every
	 * item has pageType 5, first throws NoSuchElementException.
	 */
	val firstPageNumber: Int
		get() = if (pages.isEmpty()) {
			0
		} else {
			pages.first { it.pageType != 5 }.pageNumber
		}

	var currentPage: ViewerItem? = null
	var episodeReadParams: EpisodeReadParams? = null
	private var pageIndexSetter: ((ViewerPagerAdapter, Int) -> Unit)? = null
	private var pageIndexGetter: ((ViewerPagerAdapter, Int) -> Unit)? = null
	private var nextEpisodeSetter: ((Unit) -> Unit)? = null
	private var previousEpisodeSetter: ((Unit) -> Unit)? = null
	private var pageSetter: ((Int) -> Unit)? = null
	// next volume information
	var nextVolumeInfo: NextVolumeInfo? = null

	var titleFavoriteInfo: TitleFavoriteInfo? = null

	val pages: ArrayList<ViewerItem> = arrayListOf()

	private var adLoadedCallback: (() -> Unit)? = null
	private var adClickCallback: (() -> Unit)? = null
	private var adTapCallback: (() -> Unit)? = null
	private var adErrorCallback: (() -> Unit)? = null
	private var adRetryCallback: ((Int) -> Unit)? = null
	// Ad view pager holder
	var adPageHolder: AdPageHolder? = null

	// Lottie view pager holder
	var lottiePageHolder: LottiePageHolder? = null

	var currentPosition: Int = 0


	init {
		this.pageMode = pageModeType
	}

	/**
	 * Sums pageCount over pageType 0 items only. For example, content items of 2 and 3 pages plus
	 * one ad item give 5. An empty list gives 0.
	 */
	fun countVisiblePages(): Int {
		var count = 0
		if (pages.isNotEmpty()) {
			val list = pages.filter { it.pageType == 0 }
			count = list.sumOf { it.pageCount }
		}
		return count
	}

	override fun setAdLoadedCallback(callback: (() -> Unit)?) {
		adLoadedCallback = callback
	}

	override fun getAdTapCallback(): (() -> Unit)? {
		return adTapCallback
	}

	override fun getPreviousEpisodeSetter(): ((Unit) -> Unit)? {
		return previousEpisodeSetter
	}

	override fun setAdTapCallback(callback: (() -> Unit)?) {
		adTapCallback = callback
	}

	override fun setPageSetter(callback: ((Int) -> Unit)?) {
		pageSetter = callback
	}

	override fun setNextEpisodeSetter(callback: ((Unit) -> Unit)?) {
		nextEpisodeSetter = callback
	}

	override fun setPreviousEpisodeSetter(callback: ((Unit) -> Unit)?) {
		previousEpisodeSetter = callback
	}

	/**
	 * obj is the holder returned by instantiateItem, so the cast holds. Only that holder's item
	 * view is removed.
	 */
	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView((obj as ViewerPageHolder).viewHolder.getItemView())
	}

	override fun getCount(): Int {
		return pages.size
	}

	/**
	 * Builds a holder for the item type at this position. An unlisted ViewerItem subtype throws
	 * InvalidClassException.
	 */
	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val data = pages[position]
		val lifecycleOwner = owner
		val pageHolder: ViewerPageHolder = when (data) {
			is HorizontalEpisodePage -> {
				val holder = SpreadViewHolder(this, container)
				val viewHolder = SimplePageHolder(holder)
				// Tagging or binding failures are logged, not rethrown, so the holder is still
				// added and returned.
				try {
					val multiTypeHolder = MultiTypeHolder.findHolder(viewHolder.viewHolder.getItemView())
					(multiTypeHolder.second).setTag("horizontal_viewer_" + position)
					holder.bindSpreadPage(data)
				} catch (e: Exception) {
					AppUtils.logError(6, e.message, " ", "HorizontalViewerEpisodePageHolder")
				}
				viewHolder
			}
			is AdViewPage -> {
				val holder = AdViewHolder(this, container, data.layoutId, lifecycleOwner)
				val viewHolder = SimplePageHolder(holder)
				holder.bindAdPage(data)
				viewHolder
			}
			is PageItem -> {
				val holder = PageViewHolder(this, container, 0)
				val viewHolder = SimplePageHolder(holder)
				holder.bindPageItem(lifecycleOwner, data, Orientation.HORIZONTAL)
				viewHolder
			}
			is LottiePage -> {
				val holder = LottieItemHolder(this, container)
				LottiePageHolder(holder, position, data)
			}
			is AdPage -> {
				val holder = ComposePageHolder(this, container, data, compact)
				AdPageHolder(holder, position, data)
			}
			is BlankPage -> {
				SimplePageHolder(BlankViewHolder(this, container))
			}
			else -> {
				throw InvalidClassException("failed to create holder")
			}
		}

		// The view must be in the container before returning, since isViewFromObject matches the
		// holder by this view.
		container.addView(pageHolder.viewHolder.getItemView())

		// Only the latest Ad and Lottie holders are kept; each new one replaces the previous.
		// rebindAdPage relies on adPageHolder.
		when (pageHolder) {
			is AdPageHolder -> adPageHolder = pageHolder
			is LottiePageHolder -> lottiePageHolder = pageHolder
		}

		return pageHolder
	}

	override fun isViewFromObject(view: View, obj: Any): Boolean {
		return view == (obj as ViewerPageHolder).viewHolder.getItemView()
	}

	override fun setAdClickCallback(callback: (() -> Unit)?) {
		adClickCallback = callback
	}

	override fun setAdErrorCallback(callback: (() -> Unit)?) {
		adErrorCallback = callback
	}

	override fun getAdErrorCallback(): (() -> Unit)? {
		return adErrorCallback
	}

	override fun getAdLoadedCallback(): (() -> Unit)? {
		return adLoadedCallback
	}


	override fun getAdClickCallback(): (() -> Unit)? {
		return adClickCallback
	}

	override fun setAdRetryCallback(callback: ((Int) -> Unit)?) {
		adRetryCallback = callback
	}

	override fun getPageSetter(): ((Int) -> Unit)? {
		return pageSetter
	}

	override fun getAdRetryCallback(): ((Int) -> Unit)? {
		return adRetryCallback
	}

	override fun getNextEpisodeSetter(): ((Unit) -> Unit)? {
		return nextEpisodeSetter
	}

	override fun getPageIndexSetter(): ((ViewerPagerAdapter, Int) -> Unit)? {
		return pageIndexSetter
	}

	override fun getPageIndexGetter(): ((ViewerPagerAdapter, Int) -> Unit)? {
		return pageIndexGetter
	}

	override fun setPageIndexSetter(callback: ((ViewerPagerAdapter, Int) -> Unit)?) {
		pageIndexSetter = callback
	}

	override fun setPageIndexGetter(callback: ((ViewerPagerAdapter, Int) -> Unit)?) {
		pageIndexGetter = callback
	}

	fun findAdPage(): AdPage? {
		return pages.firstNotNullOfOrNull { it as? AdPage }
	}

	@Suppress("NestedBlockDepth")
	fun findItemIndexAt(position: Int): Int? {
		val index = pages.indices.firstOrNull {
			val item = pages[it]
			if (item.startPosition <= position && position < (item.startPosition + item.pageCount)) {
				return@firstOrNull true
			}
			false
		}
		return index
	}

	fun getItemTypeAt(position: Int): Int {
		// Returns -1 when no item covers the position.
		val index = findItemIndexAt(position)
		return if (index == null) {
			-1
		} else {
			pages[index].pageType
		}
	}

	@Suppress("MagicNumber")
	fun clampPosition(position: Int): Int {
		var clampedPosition = position
		val list = pages
		val firstOrNull = list.lastOrNull() as? BlankPage
		val newList = when {
			firstOrNull != null -> {
				list.dropLast(1)
			}
			else -> {
				list
			}
		}
		val item = newList.lastOrNull()
		if (item?.pageType != 0) {
			// count the ad view pages at the end of the list
			val adPages = ArrayList<ViewerItem>()
			for (page in newList.asReversed()) {
				if (page is AdViewPage) {
					adPages.add(page)
				} else {
					break
				}
			}
			clampedPosition -= adPages.size
		}
		val visiblePages = countVisiblePages()
		if (clampedPosition > visiblePages) {
			clampedPosition = visiblePages
		}
		return clampedPosition
	}

	/**
	 * Does nothing until an AdPage exists in pages and its holder has been instantiated.
	 */
	fun rebindAdPage() {
		val adPage = findAdPage()
		if (adPage != null) {
			adPageHolder?.let { it.composePageHolder.bind(adPage) }
		}
	}

}
