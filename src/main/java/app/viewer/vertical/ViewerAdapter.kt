/*
 * Builds the ordered list of viewer rows once, at construction, and serves it to a RecyclerView.
 * The order is leading ads, one row per page image, an optional toggle bar, trailing ads, up to
 * two banner ad slots and a final info row. Each row's viewType picks a holder and a wrapper in
 * onCreateViewHolder, and onBindViewHolder uses the wrapper type to choose how to cast and bind
 * the item. clampPosition and contentHeight turn adapter positions into image indices. The host
 * sets the PlayerListener click callbacks as plain properties, and later pushes favorite info into
 * the info row through pendingState.
 */
package app.viewer.vertical

import android.view.View
import android.view.ViewGroup
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FeatureFlag
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.Page
import app.data.history.PageMode
import app.data.history.TitleFavoriteInfo
import app.data.history.ToggleState
import app.data.history.ViewState
import app.imagecache.ImageCache
import app.imagecache.TaggedBitmapTarget
import app.player.PlayerListener
import app.viewer.item.AdContainerItem as AdSlotItem
import app.viewer.item.AdItem
import app.viewer.item.ButtonItem as ToggleItem
import app.viewer.item.InfoItem
import app.viewer.item.PageItem
import app.viewer.item.ViewerItem
import viewer.AdViewHolder
import viewer.ComposePageHolder
import viewer.ItemLabelBinding
import viewer.LottieItemHolder as ComposeLambda
import viewer.PageViewHolder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.moloco.sdk.internal.publisher.RecommendationPicks
import java.io.InvalidClassException

class ViewerAdapter(
    private val isDoublePage: Boolean,
    private val isRightToLeft: Boolean,
    private val images: Array<Page>,
    private val viewerMiscellaneousEntity: EpisodeAdvertisementInfo,
    private val displayMode: CouponStatus,
    private val magazineCategory: Int,
    private val isFooterShown: Boolean,
    private val settings: FeatureFlag?,
    private val lifecycleOwner: LifecycleOwner,
    private val adView1: MaxAdView,
    maxAdView1Loaded: MutableLiveData<Boolean>,
    private val adView2: MaxAdView,
    maxAdView2Loaded: MutableLiveData<Boolean>,
    private val adFlags: List<Any?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PlayerListener {

    /**
     * Items receive only the read-only LiveData view of each banner's loaded flag.
     */
    private val adView1Loaded: LiveData<Boolean> = maxAdView1Loaded
    private val adView2Loaded: LiveData<Boolean> = maxAdView2Loaded

    /*
    * InfoItemへの受け渡し用
    * */
    var pendingState: TitleFavoriteInfo? = null
        set(value) {
            // The rows are built in init, before the host can set this, so the value is also
            // copied into the existing info row. That does not redraw it; refreshInfoItem does.
            field = value
            infoItem?.pointInfo = value
        }
    var nextComic: NextVolumeInfo? = null
    var nextEpisode: EpisodeReadParams? = null

    /**
     * Offset into adFlags for the next group of three picks. The toggle bar and the first banner
     * slot each advance it by 3, so their groups differ; e.g. with a bar, the first slot starts at
     * 3.
     */
    private var adSlotCounter: Int = 0 //変動する場合があるので定数にしない
    /**
     * Rows in display order. The list is public and mutable, so any outside change must be
     * followed by the matching notify call.
     */
    val items = mutableListOf<ViewerItem>()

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

    init {
        prepareItems()
    }

    /**
     * アダプターが使用するItemを[items]に蓄積する。
     * */
    private fun prepareItems() {

        // Clearing first means a rebuild starts from an empty list rather than appending a second
        // copy of every row.
        items.clear()

        /**
         * *********************************************************************
         * 先頭に挿入する広告
         * *********************************************************************
         */
        viewerMiscellaneousEntity.advertisements?.forEach { advertisement ->
            items.add(AdItem(
                advertisement.id,
                advertisement.imageUrl,
                advertisement.buttonText,
                advertisement.displayType,
                advertisement.url,
                advertisement.imageLinkPositionList,
                0,
            ))
        }
        /**
         * *********************************************************************
         * ページ画像アイテム
         * *********************************************************************
         */
        for (page in images) {
            // contentHeight later sums the count of these page rows.
            items.add(PageItem(1, page, null, 0))
        }
        /**
         * *********************************************************************
         * 表示モードのUIアイテム
         * *********************************************************************
         */
        if (!isFooterShown && displayMode != CouponStatus.NOT_APPLICABLE) {
            // Maps the code to a ToggleState by ordinal. A null code becomes -1, and -1 or any
            // out-of-range code, e.g. one past the last entry, falls back to DISABLE.
            val state = ToggleState.values().getOrNull(viewerMiscellaneousEntity.couponToggleCode ?: -1) ?: ToggleState.DISABLE
            // Without adFlags the bar gets null picks, but the counter below still advances.
            val couponBarItems = adFlags?.let { RecommendationPicks.nextThree(adSlotCounter, it) }
            adSlotCounter += 3
            items.add(ToggleItem(displayMode, 0, magazineCategory, state, couponBarItems))
        }
        /**
         * *********************************************************************
         * 末尾に挿入する広告
         * *********************************************************************
         */
        viewerMiscellaneousEntity.trailingAdvertisements?.forEach { advertisement ->
            items.add(AdItem(
                advertisement.id,
                advertisement.imageUrl,
                advertisement.buttonText,
                advertisement.displayType,
                advertisement.url,
                advertisement.imageLinkPositionList,
                0,
            ))
        }
        /**
         * *********************************************************************
         * 末尾画像下広告
         * *********************************************************************
         */
        if (!isFooterShown && viewerMiscellaneousEntity.viewState == ViewState.VIEW) {
            val couponBarItems = adFlags?.let { RecommendationPicks.nextThree(adSlotCounter, it) }
            adSlotCounter += 3
            items.add(AdSlotItem(0, adView1, adView1Loaded, couponBarItems))
        }
        if (!isFooterShown && viewerMiscellaneousEntity.secondViewState == ViewState.VIEW) {
            val couponBarItems = adFlags?.let { RecommendationPicks.nextThree(adSlotCounter, it) }
            // The second slot reads picks at the current offset and does not advance the counter.
            items.add(AdSlotItem(0, adView2, adView2Loaded, couponBarItems))
        }
        /**
         * *********************************************************************
         * 末尾UIアイテム
         * *********************************************************************
         */
        val oriIndex = PageMode.values().find { it.code == magazineCategory }
        // This local shadows the property. The constructor flag is passed as this.isDoublePage,
        // and the flag looked up from pageIndex comes next. If no PageMode entry matches
        // magazineCategory, the looked-up flag is false.
        val isDoublePage = oriIndex?.isDouble() ?: false
        // The info row is always added last, with nextEpisode, nextComic and pendingState as they
        // stand while init runs.
        items.add(InfoItem(0, this.isDoublePage, isDoublePage, settings, isRightToLeft, nextEpisode, nextComic, pendingState, viewerMiscellaneousEntity))
    }

    /**
     * 先頭がページアイテムでない場合は先頭に並ぶ広告アイテムの数を差し引き、
     * [contentHeight] を上限としたインデックスを返す。
     *
     * @param[value] アダプター上の位置
     * @return 画像群に対するインデックス
     */
    fun clampPosition(value: Int): Int {
        // Example: with two leading ads and 10 pages, position 5 gives 3 and position 14 gives 12,
        // which is capped to 10.
        var answer = value
        val first = items.firstOrNull()

        // Only the unbroken run of AdItem rows at the start is counted, because the loop stops at
        // the first non-ad. An empty list subtracts nothing.
        if (null == first || first.viewType != ITEM_TYPE_PAGE) {
            val work = mutableListOf<ViewerItem>()

            for (item: ViewerItem in items) {
                if (item !is AdItem) break
                work.add(item)
            }

            answer -= work.size
        }
        // The cap is the total page count, not that count minus one, and a negative result is
        // returned unchanged.
        val max = contentHeight
        return if (answer > max) max else answer
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // -1 is returned only for an empty list; a position past the end of a non-empty list
        // throws.
        return if (items.size == 0) -1 else items[position].viewType
    }

    /**
     * The viewType chooses both the holder and its wrapper, and onBindViewHolder dispatches on the
     * wrapper class, so the two functions must change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            ITEM_TYPE_PAGE -> {
                BulkPurchaseContent(PageViewHolder(this, parent, 1))
            }
            ITEM_TYPE_AD -> {
                ViewerPageCallback(AdViewHolder(this, parent, viewType, lifecycleOwner))
            }
            ITEM_TYPE_TOGGLE -> {
                ComposeContentLambda(ComposeLambda(this, parent))
            }
            ITEM_TYPE_INFO -> {
                BackKeyHandler(ComposePageHolder(this, parent, infoItem, isFooterShown))
            }
            ITEM_TYPE_MAX_AD -> {
                // Type 6 gets a PageViewHolder with 0 as its last argument and a different wrapper
                // from page rows. It is the only path where AdSlotItem rows are bound.
                PickerDialogFragment(PageViewHolder(this, parent, 0))
            }
            ITEM_TYPE_AD_SLOT, ITEM_TYPE_AD_SLOT_SPACE -> {
                // The slot types share the ad holder with plain ads, and the holder receives the
                // viewType.
                ViewerPageCallback(AdViewHolder(this, parent, viewType, lifecycleOwner))
            }
            else -> {
                // Any viewType without a branch here throws, so a new item type needs a new case.
                throw InvalidClassException("failed to create holder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every branch uses a safe cast, so a holder whose item is not the expected type is left
        // as it was.
        val item = items[position]

        when {
            holder is BulkPurchaseContent -> {
                val bundle = (item as? PageItem)
                if (null != bundle) {
                    val target = holder.content
                    // The progress frame is shown on every bind, because a recycled view may have
                    // hidden it.
                    val binding = (target.binding as ItemLabelBinding).also { it.frameLayout.visibility = View.VISIBLE }
                    binding.ivMark.let { imageView ->
                        val url = bundle.page.imageUrl
                        val composeLambdaDispatcher = TaggedBitmapTarget(imageView, url)
                        // The view's tag and the load target both carry the same url for this
                        // bind.
                        imageView.tag = url
                        // Clearing the bitmap before the async load keeps a recycled view from
                        // showing its previous page while the new one loads. The progress goes
                        // once the page has loaded or failed.
                        imageView.setImageBitmap(null)
                        ImageCache.loadImageAsync(imageView.context, url, composeLambdaDispatcher,
                            { binding.frameLayout.visibility = View.GONE }, { binding.frameLayout.visibility = View.GONE })
                    }
                }
            }
            holder is ComposeContentLambda -> {
                (item as? ToggleItem)?.also { data ->
                    // Binding also sets the support button's click, which goes to the viewer's
                    // support handler.
                    holder.content.bindLottiePage(data)
                }
            }
            holder is ViewerPageCallback -> (item as? AdItem)?.also { data ->
                holder.content.bindAdPage(data)
            }
            holder is PickerDialogFragment -> {
                (item as? AdSlotItem)?.also {
                    // Ad slots always bind with vertical orientation in this adapter.
                    holder.content.bindPageItem(lifecycleOwner, it, Orientation.VERTICAL)
                }
            }
            // A missing state is replaced by info?.viewState before binding. This changes the
            // stored item, so later binds see the new state too.
            holder is BackKeyHandler -> (item as? InfoItem)?.also { bundle -> holder.content.bindComposePage(bundle.apply { if (state == null) info?.viewState?.also { state = it } }) }
        }
    }

    /**
     * ページアイテムの数量(count)の合計を返す。
     *
     * */
    val contentHeight: Int
        get() {

            // Only page rows count. An empty list gives 0, as does a list with no page rows.
            var answer = 0

            if (items.isNotEmpty()) {
                val count = items
                    .filter { it.viewType == ITEM_TYPE_PAGE }
                    .sumOf { it.count }
                answer = count
            }

            return answer
        }

    /**
     * Found by scanning items on each access; null if there is no info row.
     */
    val infoItem: InfoItem?
        get() = items.find { it is InfoItem } as? InfoItem

    /**
     * InfoItemの表示だけを更新する。
     */
    fun refreshInfoItem(){
        infoItem?.run {
            // indexOf finds the row by equality and notifies just that position.
            notifyItemChanged(items.indexOf(this))
        }
    }

    /**
     * viewType codes used by the rows. Values with no branch in onCreateViewHolder, such as 4, 5
     * and 7, throw there.
     */
    companion object {

        private const val ITEM_TYPE_PAGE = 0
        private const val ITEM_TYPE_AD = 1
        private const val ITEM_TYPE_TOGGLE = 2
        private const val ITEM_TYPE_INFO = 3
        private const val ITEM_TYPE_MAX_AD = 6
        private const val ITEM_TYPE_AD_SLOT = 8
        private const val ITEM_TYPE_AD_SLOT_SPACE = 9
    }
}
