/*
 * Drives the top screen's RecyclerView from the view model's ordered list of Order entries, plus
 * one footer row at the end. Each order resolves to a TopViewOrderEntity by key or by block type,
 * and the entity's name selects a TopContentViewType. onCreateViewHolder inflates the matching
 * layout, gives it the fragment's view lifecycle owner and calls setUp on SetupableView roots.
 * onBindViewHolder copies the public callback fields and view-model data into the row. Views that
 * were set up stay in inflatedViews until onDetachedFromRecyclerView calls allClear on each one.
 */
package top.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.R
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.ui.screens.top.TopBonusAreaComposeView
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopNewComicScheduleComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockEComposeView
import com.calvotor.mage2.ui.top.views.TopFooterLayout
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout
import com.calvotor.mage2.ui.top.views.adapter.TopContentViewType
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import app.top.banner.SetupableView
import app.topmain.TopMainViewModel
import app.viewmodel.PagedListViewModel
import app.viewmodel.PurchaseViewModel

/**
 * TOP のコンテンツを表示する RecyclerViewAdapter です。
 *
 * - 大バナー
 * - 中バナー
 * - 雑誌バナー
 * - 今日のタイトル
 * - イベント
 * - ボーナス
 * - ランキング
 * - 新刊・最新話予約情報エリア
 * - ブロック
 * - フッター
 *
 * [viewType] はコンテンツと固定で紐付けせず、[TopViewOrderEntity] を元に流動的に決める。
 */
internal class TopContentAdapter(
    /**
     * View の setUp やライフサイクルオーナーに使う [Fragment]
     */
    private val fragment: Fragment,

    /**
     * TOP のデータを保持する ViewModel
     */
    private val viewModel: TopMainViewModel,

    /**
     * ランキングタブのViewModel
     */
    private val rankingTabViewModel: PurchaseViewModel,

    private val tabItemViewModelList: List<PagedListViewModel>,
) : RecyclerView.Adapter<ContentViewHolder>() {

    /**
     * These callbacks are copied into row views only during onBindViewHolder. A value changed
     * later reaches a row only when that row is bound again. Several bind branches return early
     * when one of them is null.
     */
    var onBlockDItemClick: ItemClickListener? = null
    var onBlockEItemClick: ItemClickListener? = null
    var onBlogButtonClick: (() -> Unit)? = null
    var onTwitterButtonClick: (() -> Unit)? = null
    var onHelpButtonClick: (() -> Unit)? = null
    var onUsersGuildButtonClick: (() -> Unit)? = null
    var onAbjLinkClick: (() -> Unit)? = null
    var onBannerClicked: ((Banner) -> Unit)? = null
    var onHeaderRightButtonClick: ((Any?) -> Unit)? = null
    var onRankingButtonClick: ((Int) -> Unit)? = null
    var onRankingItemClick: ((Title) -> Unit)? = null
    var onRankingTabClick: ((Int) -> Unit)? = null
    var onMiniGameBannerClick: ((Minigame?) -> Unit)? = null
    var onOfferWallBannerClick: (() -> Unit)? = null
    var onTodayTitleItemClick: ((Title) -> Unit)? = null
    var onEventItemClick: ((EventInfo, Int) -> Unit)? = null
    var onBonusEpisodeClick: ((Int, Int) -> Unit)? = null
    var onNewComicItemClick: ((ComicReservation) -> Unit)? = null
    var onNewComicInfoMoreClick: (() -> Unit)? = null
    var onBlockAItemClick: ItemClickListener? = null
    var onBlockBItemClick: ItemClickListener? = null
    var onBlockCItemClick: ItemClickListener? = null

    /**
     * The one extra row is the footer, always placed after the last order.
     */
    private val extraItemCount = 1

    /**
     * inflate された [SetupableView] をここで保持しておき、
     * [onDetachedFromRecyclerView] で後処理する
     */
    private val inflatedViews: MutableList<View> = mutableListOf()

    /**
     * Example: with three orders the count is 4 and position 3 is the footer. When ordersLiveData
     * has no value the count is 1 and the list shows only the footer.
     */
    override fun getItemCount(): Int {
        val count = viewModel.ordersLiveData.value?.size ?: 0
        return count + extraItemCount
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first because the last position has no matching order behind it.
        val isFooter = position == itemCount - 1
        return if (isFooter) {
            TopContentViewType.FOOTER.value
        } else {
            getOrderAt(position)?.let {
                // The entity's enum name is looked up in TopContentViewType. Every
                // TopViewOrderEntity that toOrderEntity can return needs a TopContentViewType
                // constant of the same name, or valueOf throws IllegalArgumentException. A null
                // order falls through to NONE.
                TopContentViewType.valueOf(toOrderEntity(it).name).value
            }
        } ?: TopContentViewType.NONE.value
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // Maps the holder's stored view type back to the enum by linear search instead of calling
        // getItemViewType, so the branch always matches the layout the holder was created with. An
        // unknown value becomes NONE.
        val viewType = TopContentViewType.values().firstOrNull { it.value == holder.itemViewType }
            ?: TopContentViewType.NONE
        when (viewType) {
            // Each cast below relies on onCreateViewHolder having inflated this type's layout,
            // whose root must be this view class. A mismatch throws ClassCastException.
            TopContentViewType.BANNER_LARGE -> {
                (holder.itemView as TopLargeBannerLayout).let {
                    it.setOnBannerClicked(onBannerClicked)
                    // When the view model reports this banner as preceded by a banner, the top
                    // padding is set to 0 and the other three sides keep their values.
                    if (viewModel.isPrecededByBanner(TopViewOrderEntity.BANNER_LARGE)) {
                        it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
                    }
                }
            }

            TopContentViewType.BANNER_MEDIUM -> {
                (holder.itemView as TopMediumBannerLayout).let {
                    it.setOnBannerClicked(onBannerClicked)
                    // Same top-padding rule as the large banner, checked against BANNER_MEDIUM.
                    if (viewModel.isPrecededByBanner(TopViewOrderEntity.BANNER_MEDIUM)) {
                        it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
                    }
                }
            }

            TopContentViewType.BANNER_MAGAZINE -> {
                (holder.itemView as TopMagazineBannerLayout).let {
                    it.setOnBannerClicked(onBannerClicked)
                    // Same top-padding rule as the large banner, checked against BANNER_MAGAZINE.
                    if (viewModel.isPrecededByBanner(TopViewOrderEntity.BANNER_MAGAZINE)) {
                        it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
                    }
                }
            }

            TopContentViewType.TODAY_TITLES -> {
                (holder.itemView as TopTodayTitleComposeView).let {
                    // The assignment inside let yields Unit, so ?: return fires only when the
                    // listener is null. It then leaves onBindViewHolder entirely, so with no item
                    // listener the header button listener below is never set.
                    onTodayTitleItemClick?.let { listener ->
                        it.onItemClick = listener
                    } ?: return

                    // Optional: a null header listener only skips this assignment and does not
                    // return.
                    onHeaderRightButtonClick?.let { listener ->
                        it.onClickHeaderRightButton = listener
                    }
                }
            }

            TopContentViewType.EVENTS -> {
                (holder.itemView as TopEventComposeView).let {
                    // A null item listener returns before the header listener is assigned, as in
                    // TODAY_TITLES.
                    onEventItemClick?.let { listener ->
                        it.onClickItem = listener
                    } ?: return

                    onHeaderRightButtonClick?.let { listener ->
                        it.onClickHeaderRightButton = listener
                    }
                }
            }

            TopContentViewType.BONUS -> {
                (holder.itemView as TopBonusAreaComposeView).let {
                    // The three listeners are set in order and each null one returns. A null
                    // mini-game listener therefore also leaves the offer-wall and bonus-episode
                    // listeners unset.
                    onMiniGameBannerClick?.let { listener ->
                        it.onClickMiniGameBanner = listener
                    } ?: return

                    onOfferWallBannerClick?.let { listener ->
                        it.onClickOfferWallBanner = listener
                    } ?: return

                    onBonusEpisodeClick?.let { listener ->
                        it.onClickBonusEpisode = listener
                    } ?: return
                }
            }

            TopContentViewType.RANKING -> {
                (holder.itemView as TopRankingViewCompose).let {
                    // The composition is disposed when the view tree lifecycle owner is destroyed,
                    // not when the row detaches or is recycled. That owner is the fragment's view
                    // lifecycle owner set in onCreateViewHolder.
                    it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    // Both view models and the three ranking callbacks are assigned
                    // unconditionally. Null callbacks are passed through instead of causing an
                    // early return.
                    it.topRankingTabViewModel = rankingTabViewModel
                    it.topTabItemViewModelList = tabItemViewModelList

                    it.onItemClick = onRankingItemClick
                    it.onRankingButtonClick = onRankingButtonClick
                    it.onRankingTabClick = onRankingTabClick
                }
            }

            TopContentViewType.RESERVATION_COMICS -> {
                (holder.itemView as TopNewComicScheduleComposeView).let {
                    // A null item listener returns before onNewComicInfoMore is assigned.
                    onNewComicItemClick?.let { listener ->
                        it.onItemClick = listener
                    } ?: return

                    onNewComicInfoMoreClick?.let { listener ->
                        it.onNewComicInfoMore = listener
                    } ?: return
                }
            }

            TopContentViewType.BLOCK_TYPE_A -> {
                // Block rows read their order again at bind time to get its key. A null order
                // binds nothing.
                getOrderAt(position)?.let { order ->
                    (holder.itemView as TopBlockAComposeView).let {
                        // findBlock looks up block data by the order's key. A null result returns
                        // before the header data and listeners are set.
                        it.blockData = viewModel.findBlock(order.key) ?: return
                        // Header data is derived from the block just assigned, so it must come
                        // after the blockData assignment.
                        it.headerViewData =
                            TopMainViewModel.createBlockEditItem(it.blockData)
                        onBlockAItemClick?.let { listener ->
                            it.onClickItem = listener
                        } ?: return
                        onHeaderRightButtonClick?.let { listener ->
                            it.onClickHeaderRightButton = listener
                        } ?: return
                    }
                }
            }

            TopContentViewType.BLOCK_TYPE_B -> {
                // Same sequence as BLOCK_TYPE_A with the B view and onBlockBItemClick: block,
                // header data, item listener, then header listener.
                getOrderAt(position)?.let { order ->
                    (holder.itemView as TopBlockBComposeView).let {
                        it.blockData = viewModel.findBlock(order.key) ?: return
                        it.headerViewData =
                            TopMainViewModel.createBlockEditItem(it.blockData)
                        onBlockBItemClick?.let { listener ->
                            it.onClickItem = listener
                        } ?: return
                        onHeaderRightButtonClick?.let { listener ->
                            it.onClickHeaderRightButton = listener
                        } ?: return
                    }
                }
            }

            TopContentViewType.BLOCK_TYPE_C -> {
                // Same sequence as BLOCK_TYPE_A, but only the item listener is set. C rows get no
                // header listener.
                getOrderAt(position)?.let { order ->
                    (holder.itemView as TopBlockCComposeView).let {
                        it.blockData = viewModel.findBlock(order.key) ?: return
                        it.headerViewData =
                            TopMainViewModel.createBlockEditItem(it.blockData)
                        onBlockCItemClick?.let { listener ->
                            it.onClickItem = listener
                        } ?: return
                        //アイテム以外はない
                    }
                }
            }

            TopContentViewType.BLOCK_TYPE_D -> {
                // Same sequence as BLOCK_TYPE_A with the D view and onBlockDItemClick, including
                // the header listener.
                getOrderAt(position)?.let { order ->
                    (holder.itemView as TopBlockDComposeView).let {
                        it.blockData = viewModel.findBlock(order.key) ?: return
                        it.headerViewData =
                            TopMainViewModel.createBlockEditItem(it.blockData)
                        onBlockDItemClick?.let { listener ->
                            it.onClickItem = listener
                        } ?: return
                        onHeaderRightButtonClick?.let { listener ->
                            it.onClickHeaderRightButton = listener
                        } ?: return
                    }
                }
            }

            TopContentViewType.BLOCK_TYPE_E -> {
                // Same sequence as BLOCK_TYPE_C: the E view gets only its item listener and no
                // header listener.
                getOrderAt(position)?.let { order ->
                    (holder.itemView as TopBlockEComposeView).let {
                        it.blockData = viewModel.findBlock(order.key) ?: return
                        it.headerViewData =
                            TopMainViewModel.createBlockEditItem(it.blockData)
                        onBlockEItemClick?.let { listener ->
                            it.onClickItem = listener
                        } ?: return
                        //アイテム以外はない
                    }
                }
            }

            TopContentViewType.FOOTER -> {
                (holder.itemView as TopFooterLayout).let {
                    // Footer callbacks are passed through as they are, nulls included, with no
                    // early return.
                    it.setBlogButtonClicked(onBlogButtonClick)
                    it.setTwitterButtonClicked(onTwitterButtonClick)
                    it.setUsersGuildButtonClicked(onUsersGuildButtonClick)
                    it.setHelpButtonClicked(onHelpButtonClick)
                    it.setABJLinkClicked(onAbjLinkClick)
                }
            }

            else -> {
                // NONE は何もしない DoNothing!
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        // Unknown view types map to NONE here and so get no layout.
        val type = TopContentViewType.values().firstOrNull { it.value == viewType }
            ?: TopContentViewType.NONE
        val layoutId: Int? = when (type) {
            TopContentViewType.BANNER_LARGE -> R.layout.item_large_banner

            TopContentViewType.BANNER_MEDIUM -> R.layout.item_medium_banner

            TopContentViewType.BANNER_MAGAZINE -> R.layout.item_magazine_banner

            TopContentViewType.TODAY_TITLES -> R.layout.item_today_titles
            TopContentViewType.EVENTS -> R.layout.item_event
            TopContentViewType.BONUS -> R.layout.item_bonus_area

            TopContentViewType.RANKING -> R.layout.item_ranking
            TopContentViewType.RESERVATION_COMICS -> R.layout.item_new_comic_schedule

            TopContentViewType.BLOCK_TYPE_A -> R.layout.item_block_a
            TopContentViewType.BLOCK_TYPE_B -> R.layout.item_block_b
            TopContentViewType.BLOCK_TYPE_C -> R.layout.item_block_c
            TopContentViewType.BLOCK_TYPE_D -> R.layout.item_block_d
            TopContentViewType.BLOCK_TYPE_E -> R.layout.item_block_e

            TopContentViewType.FOOTER -> R.layout.item_top_layout_footer

            // NONE gives no layout. The fallback below gives the holder an empty View built from
            // the fragment's context, so unresolved orders take up a blank row.
            TopContentViewType.NONE -> null
        }
        // Each inflated view gets the fragment's view lifecycle owner as its ViewTreeLifecycleOwner before setUp, which
        // the RANKING disposal strategy depends on. setUp runs once per created holder, not once
        // per bind, and each SetupableView is kept until the adapter detaches.
        return layoutId?.let {
            // The view is inflated without attaching it to parent; the RecyclerView attaches it
            // later. fragment.viewLifecycleOwner throws IllegalStateException when the fragment
            // has no view, so holders must be created while its view exists.
            val view =
                LayoutInflater.from(parent.context).inflate(it, parent, false)
                    .also { v ->
                        // inflate した View のライフサイクルオーナーとして fragment の viewLifecycleOwner を設定する
                        v.setViewTreeLifecycleOwner(fragment.viewLifecycleOwner)
                        // inflate された時点で setUp() を呼ぶ View 群にここで分岐する。
                        when (v) {
                            is SetupableView -> {
                                // setUp receives the fragment itself, not its view lifecycle
                                // owner.
                                v.setUp(fragment)
                                v
                            }

                            else -> v
                        }.also { s ->
                            if (s is SetupableView) inflatedViews.add(s)
                        }
                    }
            // Every created view, set up or not, is wrapped in the same ContentViewHolder type.
            // The row's meaning comes only from its view type.
            ContentViewHolder(view)
        } ?: ContentViewHolder(View(fragment.context))
    }

    /**
     * Detach is the only place where inflatedViews is emptied. Views set up before detaching get
     * allClear here whether or not they are still on screen.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // inflate した SetupableView の後処理を行い、保持していたリストを空にする
        inflatedViews.forEach {
            (it as SetupableView).allClear()
        }
        // Clearing after allClear means a later detach does not clear the same views twice.
        inflatedViews.clear()
    }

    /**
     * Returns null when ordersLiveData has no value.
     */
    private fun getOrderAt(position: Int) = viewModel.ordersLiveData.value?.get(position)

    /**
     * [order] の key に一致する [TopViewOrderEntity] を返す。
     * 一致しなければ type からブロックの種類を判定し、判定できなければ NONE とする。
     */
    private fun toOrderEntity(order: Order): TopViewOrderEntity {
        // A key match takes precedence over type. Example: an order whose key matches no entity
        // and whose type is "C" resolves to BLOCK_TYPE_C.
        TopViewOrderEntity.values().firstOrNull { it.key == order.key }?.let { return it }
        val blockType = try {
            // valueOf needs the exact constant name. A differently cased or unknown type throws
            // IllegalArgumentException, which is logged and turned into null.
            TopBlockType.valueOf(order.type)
        } catch (e: IllegalArgumentException) {
            Log.e("TopViewOrderEntity", "Unknown Block Type ${order.type}", e)
            null
        }
        // A null blockType reaches else and gives NONE, which getItemViewType turns into an empty
        // placeholder row.
        return when (blockType) {
            TopBlockType.A -> TopViewOrderEntity.BLOCK_TYPE_A
            TopBlockType.B -> TopViewOrderEntity.BLOCK_TYPE_B
            TopBlockType.C -> TopViewOrderEntity.BLOCK_TYPE_C
            TopBlockType.D -> TopViewOrderEntity.BLOCK_TYPE_D
            TopBlockType.E -> TopViewOrderEntity.BLOCK_TYPE_E
            else -> TopViewOrderEntity.NONE
        }
    }
}
