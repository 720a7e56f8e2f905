/*
 * Shows a horizontal, snapping magazine carousel with a composed detail area, inside a
 * swipe-to-refresh layout. onCreateView builds the binding by hand, and onViewCreated pads the
 * carousel, then either binds the view model's cached lists at once or waits for observeMagazines
 * to deliver them. bindMagazines picks the start position, installs the adapter and scrolls there,
 * while CarouselLayoutManager scales children and reports each new centered position to a
 * MagazineFragmentAction callback. bindCategory swaps the click handler and composed content for
 * one entry. binding is set in onCreateView and nulled in onDestroyView, so every binding!! use
 * must fall between those calls.
 */
package com.calvotor.mage2.ui.magazine.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEvent
import app.webview.BaseToolbarFragment
import app.data.MagazineLayoutBinding as LayoutBinding
import databinding.ItemsBinding
import app.dispatch2.CarouselSnapRunnable
import ui.extensions.AppUtils
import listeners.RefreshListener
import app.db.persistent.toMediatorLiveData
import app.magazine.MagazineEpisodeAction
import app.magazine.MagazineFragmentAction
import app.magazine.list.MagazineAdapter
import app.pager.MagazineDetailLambda as MagazineTabsLambda
import app.ui.support.observeLiveDataOnce
import app.util5.ViewUtil
import app.viewmodel.RepositoryViewModel
import app.viewmodel.MagazineDataMapper as ResponseMapper
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import kotlin.math.abs
import kotlin.math.min

class MagazineFragment : BaseToolbarFragment() {

    /** Fragment層のViewBindingインスタンス */
    var binding: LayoutBinding? = null
    /** RecyclerView のスナップヘルパー */
    var snapHelper: LinearSnapHelper? = null
    /** 画面 ID */
    val screenType: Int = ID_MAGAZINE_FRAGMENT
    override val toolbarType: Int = 2
    /** 検索ボタン押下時の処理 */
    override val confirmAction: () -> Unit = ::onSearchClick
    /** ViewModel */
    lateinit var viewModel: RepositoryViewModel
    /** 現在の位置 */
    var currentPosition = 0
    /** 初期オフセット */
    var initialOffset = 0
    /** デフォルトカテゴリID */
    private val defaultCategoryId = 2

    /**
     * Required children are looked up in a fixed order, and missingId is updated before each
     * lookup so the final throw names the first one not found; if the compose view is absent, the
     * message names magazine_compose_view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_magazine, container, false)
        var missingId = R.id.items
        val carouselView = ViewBindings.findChildViewById<View>(view, R.id.items)
        if (carouselView != null) {
            // The recycler lives inside the carousel container, so it is checked right away and
            // reported by its own name.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(carouselView, R.id.magazine_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + carouselView.resources.getResourceName(R.id.magazine_recycler_view)
                )
            val items = ItemsBinding(carouselView as ConstraintLayout, recyclerView, 2)
            missingId = R.id.magazine_compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.magazine_compose_view)
            if (composeView != null) {
                missingId = R.id.magazine_content_layout
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.magazine_content_layout)
                if (layout != null) {
                    missingId = R.id.magazine_scroll_view
                    val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.magazine_scroll_view)
                    if (scrollView != null) {
                        // The layout root must be a SwipeRefreshLayout; it is passed both as the
                        // binding root and as the refresh view that onViewCreated attaches the
                        // listener to.
                        val root = view as SwipeRefreshLayout
                        binding = LayoutBinding(root, items, composeView, layout, scrollView, root, 2)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Detaching the adapter drops its hold on the old viewLifecycleOwner; after binding is nulled,
     * any later binding!! call throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.apply {
            items.recyclerView.adapter = null
            snapHelper = null
        }
        binding = null
    }

    /**
     * Paired with onResume: work started there through interaction is cleared here, and both steps
     * are skipped when interaction is null.
     */
    override fun onPause() {
        super.onPause()
        interaction?.clear()
    }

    override fun onResume() {
        super.onResume()
        // Resume only happens while the view exists, so binding is non-null here.
        val viewBinding = binding!!
        interaction?.let { Navigation.trackRecyclerView(it, viewBinding.refreshTask, 0, 6) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(getString(R.string.toolbar_title_magazine))
        // Padding uses half of the shorter screen side on each edge; a 1080x2340 portrait screen
        // gives 540, and in landscape the y size is used instead.
        val screenSize = ViewUtil.getScreenSize(requireActivity())
        if (screenSize.y >= screenSize.x) {
            binding!!.apply {
                items.recyclerView.setPaddingRelative(
                    screenSize.x / 2,
                    0,
                    screenSize.x / 2,
                    0
                )
            }
        } else {
            binding!!.apply {
                items.recyclerView.setPaddingRelative(
                    screenSize.y / 2,
                    0,
                    screenSize.y / 2,
                    0
                )
            }
        }

        // The view model is scoped to this fragment, so lists cached in it can already be present
        // when the view is recreated.
        viewModel = ViewModelProvider(this).get(RepositoryViewModel::class.java)
        // Both branches observe the repository; only when both cached lists exist is the carousel
        // bound first from the cache.
        viewModel.items.let { items ->
            viewModel.selectedItems.let { selectedItems ->
                if (items != null && selectedItems != null) {
                    // The offset is always a multiple of the list size, so currentPosition % size
                    // recovers the list index; size 4 gives 20000000, and index 2 becomes
                    // 20000002.
                    initialOffset = selectedItems.size * 10000000 / 2
                    bindMagazines(items as ArrayList<MagazineCategory>, selectedItems as List<Pair<Any, Any>>)
                    observeMagazines()
                } else {
                    observeMagazines()
                }
            }
        }

        binding!!.apply {
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@MagazineFragment, 23))
        }

        trackScreen(this, screenType)
        trackEvent(AnalyticsEvent.SV_MAG_TOP, null)
    }

    /**
     * The same paged list is handed to contentRepository and, merged through ResponseMapper,
     * delivered to a MagazineFragmentAction bound to viewLifecycleOwner rather than the fragment.
     */
    fun observeMagazines() {
        val magazines = viewModel.comicRepository.loadPagedTitleList(60, -1, false)
        viewModel.contentRepository.observe(magazines.toMediatorLiveData())
        (AppUtils.mergeLiveData(
                magazines,
                ResponseMapper(6)
            )).observeLiveDataOnce(
            viewLifecycleOwner,
            MagazineFragmentAction(this, 1)
        )
    }

    /**
     * items are the categories and selectedItems the carousel entries, whose first element must be
     * a Magazine.
     */
    fun bindMagazines(items: ArrayList<MagazineCategory>, selectedItems: List<Pair<Any, Any>>) {
        binding!!.apply {
            // Layout manager and snap helper are created only once per view, since attaching a
            // second LinearSnapHelper to the same RecyclerView throws IllegalStateException.
            if (this.items.recyclerView.layoutManager == null) {
                this.items.recyclerView.layoutManager = CarouselLayoutManager(
                    context,
                    MagazineFragmentAction(this@MagazineFragment, 0)
                )
                snapHelper = LinearSnapHelper()
                snapHelper?.attachToRecyclerView(this.items.recyclerView)
            }
            // 遷移前のcurrentPositionが残っていたらそこから遷移し始める
            if (currentPosition == 0) {
                // Bundle.getInt yields 0 when the key is absent, so the default category is then
                // reached through the second lookup when no category has id 0.
                val magCategoryId = arguments?.getInt("magazine_category_id") ?: defaultCategoryId
                val selectedPositions = items.firstOrNull { it.magazineCategoryId == magCategoryId }
                    ?: items.firstOrNull { it.magazineCategoryId == defaultCategoryId }

                selectedPositions?.let { magazineCategory ->
                    val selectedPosition = selectedItems.indexOfFirst { (it.first as Magazine).magazineCategoryId == magazineCategory.magazineCategoryId }

                    // When no carousel entry belongs to the chosen category, currentPosition stays
                    // 0 and no category is bound.
                    if (selectedPosition != -1) {
                        currentPosition = selectedPosition + initialOffset
                        bindCategory(magazineCategory, selectedItems[selectedPosition])
                    }
                }
            } else {
                // Requires a non-empty selectedItems; with 4 entries, position 20000005 maps back
                // to index 1.
                val map = selectedItems[currentPosition % selectedItems.size]
                val selectedPosition = items.firstOrNull { it.magazineCategoryId == (map.first as Magazine).magazineCategoryId }
                selectedPosition?.let { magazineCategory ->
                    bindCategory(magazineCategory, map)
                }
            }

            this.items.recyclerView.run {
                adapter = MagazineAdapter(selectedItems as List<Pair<Magazine, *>>, viewLifecycleOwner)
                // The snap runnable is posted so it runs on a later main-thread pass, after the
                // layout requested by scrollToPosition.
                scrollToPosition(currentPosition)
                post(CarouselSnapRunnable(17, this, this@MagazineFragment))
            }
        }
    }

    fun bindCategory(magazineCategory: MagazineCategory, pairItem: Pair<Any, Any>) {
        binding!!.let {
            val pairItem1 = pairItem.first as Magazine
            // Action variant 1 is used only when badge is neither 3 nor 4 and paidPoint is
            // non-zero; badge 1 with paidPoint 50 gives 1, while badge 3 with paidPoint 100 or
            // badge 1 with paidPoint 0 gives 0.
            if ((pairItem1.badge != 3 &&
                        pairItem1.badge != 4 &&
                        pairItem1.paidPoint != 0)
            ) {
                (it.items.recyclerView.adapter as? MagazineAdapter)?.onItemClick =
                    MagazineEpisodeAction(this, pairItem, 1)
            } else {
                (it.items.recyclerView.adapter as? MagazineAdapter)?.onItemClick =
                    MagazineEpisodeAction(this, pairItem, 0)
            }
            // setContent replaces whatever this compose view showed for the previously bound
            // entry.
            it.cache.setContent {
                MagazineTabsLambda(magazineCategory, pairItem, this).invoke()
            }
            it.fallback.visibility = View.VISIBLE
        }
    }

    /**
     * 中央からの距離に応じてアイテムを縮小表示し、
     * 中央のアイテムが変わったときに通知するLayoutManager
     */
    class CarouselLayoutManager(
        context: Context?,
        private val onCenterChanged: (Int) -> Unit
    ) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
        /**
         * Children whose centre lies within 0.75 of half the width from the middle shrink linearly
         * toward minScale; farther ones stay at minScale.
         */
        private val shrinkDistanceRatio = 0.75f
        private val minScale = 0.9f
        /**
         * Starts at 0, so no notice is sent when adapter position 0 is the first centered item.
         */
        private var centerIndex = 0

        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            // Scaling runs before super moves the children, so each scroll step applies scales
            // measured from the previous positions.
            scaleChildrenAndNotify()
            return super.scrollHorizontallyBy(dx, recycler, state)
        }

        fun scaleChildrenAndNotify() {
            // With width 1000, mid is 500 and the range 375; a child centered at 700 is 200 away
            // and scales to about 0.947, one at 100 is capped at 375 and scales to 0.9.
            val mid = width / 2.0f
            val rangeDistance = shrinkDistanceRatio * mid
            val distanceList = mutableListOf<Pair<Float, Int>>()
            for (i in 0 until childCount) {
                getChildAt(i)?.let { child ->
                    val cxPos = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f
                    val distanceDiff = min(rangeDistance, abs(mid - cxPos))
                    val scale = 1.0f - (1.0f - minScale) * (distanceDiff / rangeDistance)
                    child.scaleX = scale
                    child.scaleY = scale
                    // getPosition gives the adapter position, which is what gets compared with
                    // centerIndex and passed to onCenterChanged.
                    distanceList.add(Pair(distanceDiff, getPosition(child)))
                }
            }
            // 中央に最も近いアイテムの位置が変わったら通知する
            distanceList.minByOrNull { it.first }?.second?.takeIf { it != centerIndex }?.let {
                centerIndex = it
                onCenterChanged(it)
            }
        }
    }

    companion object {
        /** 画面ID */
        private const val ID_MAGAZINE_FRAGMENT: Int = 1
    }

}
