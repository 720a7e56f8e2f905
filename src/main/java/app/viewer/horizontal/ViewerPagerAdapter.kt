/*
 * Backs a ViewPager with the items in pages. instantiateItem picks a holder class by the item's
 * subclass, adds the holder's item view to the container and returns the holder as the page key,
 * which isViewFromObject and destroyItem use to match and remove views. Each item covers the pager
 * positions from startPosition up to startPosition plus pageCount, which findItemIndexAt searches.
 * Nothing in this class adds to pages. The latest ad and support holders are kept so that
 * notifyAdPage can bind the InfoItem again.
 */
package app.viewer.horizontal

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FeatureFlag
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.Page
import app.data.history.TitleFavoriteInfo
import android.util.Log
import app.player.PlayerListener
import app.viewer.item.AdContainerItem
import app.viewer.item.AdItem
import app.viewer.item.ButtonItem
import app.viewer.item.InfoItem
import app.viewer.item.PageItem
import app.viewer.item.SpacerItem
import app.viewer.item.ViewerItem
import com.applovin.mediation.ads.MaxAdView
import databinding.ViewerPageItemBinding
import java.io.InvalidClassException
import viewer.AdViewHolder
import viewer.ComposePageHolder
import viewer.LottieItemHolder
import viewer.PageViewHolder
import viewer2.BlankViewHolder
import viewer2.SpreadViewHolder

/**
 * Pager adapter over pages: each position gets a ViewerPageHolder whose item view is added to the
 * container. It also holds the viewer's handlers (ViewerCallbacks) that the pages call.
 */
class ViewerPagerAdapter(val isComic: Boolean,
                         val isSubscribed: Boolean,
                         pageModeType: Int,
                         val sourcePages: Array<Page>,
                         val uiState: EpisodeAdvertisementInfo,
                         val supportStatus: CouponStatus?,
                         val mode: Int,
                         val hideAds: Boolean,
                         val featureFlag: FeatureFlag?,
                         val owner: LifecycleOwner,
                         val firstAdView: MaxAdView?,
                         maxAdView1Loaded: MutableLiveData<Boolean>,
                         val secondAdView: MaxAdView?,
                         maxAdView2Loaded: MutableLiveData<Boolean>,
                         val recommendations: List<Any?>?) :
        PagerAdapter(), PlayerListener {
	// define page mode
	val pageLayout: Int

	/**
	 * This is the same object as the MutableLiveData passed in, exposed read-only.
	 */
	val firstAdState: LiveData<Boolean> = maxAdView1Loaded

	val secondAdState: LiveData<Boolean> = maxAdView2Loaded

	val firstPageNumber: Int
		get() = if (pages.isEmpty()) {
			0
		} else {
			// If pages is not empty but every item has pageType 5, first throws
			// NoSuchElementException.
			pages.first { it.pageType != 5 }.pageNumber
		}

	var currentPage: ViewerItem? = null
	var nextEpisode: EpisodeReadParams? = null
	// next volume information
	var nextComic: NextVolumeInfo? = null

	var pointInfo: TitleFavoriteInfo? = null

	/** Where the next pick of three recommended titles starts. */
	var recommendationOffset: Int = 0

	val pages: ArrayList<ViewerItem> = arrayListOf()

	/**
	 * These handlers override PlayerListener and stay null until the viewer sets them.
	 */
	override var onShareClick: (() -> Any?)? = null
	override var onCommentClick: (() -> Any?)? = null
	override var onFavoriteClick: (() -> Any?)? = null
	override var onPurchaseClick: (() -> Any?)? = null
	override var onStaticAdRecommendClick: ((Any?) -> Unit)? = null
	override var onAdButtonClick: ((Any?) -> Unit)? = null
	override var onNextClick: ((Any?) -> Unit)? = null
	override var onRecommendClick: ((Any?) -> Unit)? = null
	override var onAdLinkClick: ((Any?, Any?) -> Unit)? = null
	override var onSupportClick: ((Any?, Any?) -> Unit)? = null

	// Ad view pager holder
	var adPageHolder: AdPageHolder? = null

	// Lottie view pager holder
	var lottiePageHolder: LottiePageHolder? = null

	var currentPosition: Int = 0


	init {
		this.pageLayout = pageModeType
	}

	/**
	 * Sums pageCount over items of pageType 0, so items with pageCount 1 and 2 give 3 while items
	 * of any other type add nothing.
	 */
	fun countVisiblePages(): Int {
		var count = 0
		if (pages.isNotEmpty()) {
			val list = pages.filter { it.pageType == 0 }
			count = list.sumOf { it.pageCount }
		}
		return count
	}

	/**
	 * obj is the holder that instantiateItem returned for this position.
	 */
	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView((obj as ViewerPageHolder).viewHolder.itemView)
	}

	override fun getCount(): Int {
		return pages.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val data = pages[position]
		val lifecycleOwner = owner
		val pageHolder: ViewerPageHolder = when (data) {
			is PageItem -> {
				val holder = SpreadViewHolder(this, container)
				val viewHolder = SimplePageHolder(holder)
				// A failure while tagging or binding is only logged, and the unbound holder is
				// still added and returned.
				try {
					// The pager finds the page view of its current item by this tag.
					ViewerPageItemBinding.bind(viewHolder.viewHolder.itemView).pageView.setTag("horizontal_viewer_" + position)
					holder.bindPage(data)
				} catch (e: Exception) {
					Log.e("HorizontalViewerEpisodePageHolder", " " + e.message)
				}
				viewHolder
			}
			is AdItem -> {
				val holder = AdViewHolder(this, container, data.layoutId, lifecycleOwner)
				val viewHolder = SimplePageHolder(holder)
				holder.bindAdPage(data)
				viewHolder
			}
			is AdContainerItem -> {
				val holder = PageViewHolder(this, container, 0)
				val viewHolder = SimplePageHolder(holder)
				holder.bindPageItem(lifecycleOwner, data, Orientation.HORIZONTAL)
				viewHolder
			}
			is ButtonItem -> {
				val holder = LottieItemHolder(this, container)
				LottiePageHolder(holder, position, data)
			}
			is InfoItem -> {
				val holder = ComposePageHolder(this, container, data, hideAds)
				AdPageHolder(holder, position, data)
			}
			is SpacerItem -> {
				SimplePageHolder(BlankViewHolder(this, container))
			}
			else -> {
				// Any other ViewerItem subclass makes instantiateItem throw.
				throw InvalidClassException("failed to create holder")
			}
		}

		container.addView(pageHolder.viewHolder.itemView)

		// Only the most recently created holder of each kind is kept, and an earlier one is
		// replaced.
		when (pageHolder) {
			is AdPageHolder -> adPageHolder = pageHolder
			is LottiePageHolder -> lottiePageHolder = pageHolder
		}

		return pageHolder
	}

	override fun isViewFromObject(view: View, obj: Any): Boolean {
		return view == (obj as ViewerPageHolder).viewHolder.itemView
	}















	fun findAdPage(): InfoItem? {
		return pages.firstNotNullOfOrNull { it as? InfoItem }
	}

	@Suppress("NestedBlockDepth")
	fun findItemIndexAt(position: Int): Int? {
		// Finds the first item whose range holds the position, so an item with startPosition 4 and
		// pageCount 2 matches positions 4 and 5. The result is null when no item matches.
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
		val index = findItemIndexAt(position)
		// -1 stands for a position that no item covers.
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
		val firstOrNull = list.lastOrNull() as? SpacerItem
		val newList = when {
			firstOrNull != null -> {
				list.dropLast(1)
			}
			else -> {
				list
			}
		}
		val item = newList.lastOrNull()
		// An empty list gives null here, which is not 0, and the loop then counts nothing.
		if (item?.pageType != 0) {
			// count the ad view pages at the end of the list
			val adPages = ArrayList<ViewerItem>()
			// Counting stops at the first item from the end that is not an AdItem, so a trailing
			// InfoItem makes the count 0.
			for (page in newList.asReversed()) {
				if (page is AdItem) {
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
	 * Nothing is bound again until both an InfoItem exists in pages and an AdPageHolder has been
	 * created.
	 */
	fun notifyAdPage() {
		val adPage = findAdPage()
		if (adPage != null) {
			adPageHolder?.let { it.composePageHolder.bindComposePage(adPage) }
		}
	}

}
