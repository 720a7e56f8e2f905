/*
 * Shows one magazine's back numbers in a three-column grid with a two-way sort toggle and paged
 * loading. onCreate builds the sort types and view model, onCreateView checks the required child
 * views, and onViewCreated wires the sort button and loads the first list. When the grid cannot
 * scroll as far as asked, the layout manager calls loadMoreBackNumbers, which requests the next
 * page at the adapter's item count and hands results to LoadMoreObserver. The adapter is held by
 * the fragment rather than the view, so it survives view recreation and is released only in
 * onDestroy.
 */
package com.calvotor.mage2.ui.magazine.fragments

import aa.MagazineSortOrder
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout.SortType
import app.ui.support.observeLiveData
import ga.MagazineApi.ApiSortOrder
import jb.BaseFragment
import jp.co.jalvozo.android.magazinepocket.R
import r9.MagazineBackNumberBinding
import r9.SortButtonBinding
import rb.BackNumberItemListener
import rb.BackNumberLoadMoreListener
import rb.LoadMoreObserver
import sb.BackNumberAdapter
import yd.BackNumberObserver
import yd.MagazineBackNumberViewModel
import za.ScreenType
import ca.LoadState
import ca.toLoadState
import q9.EventName
import q9.ScreenName

class MagazineBackNumberFragment : BaseFragment() {
    override val screenType = ScreenType.BACK

    companion object {
        /**
         * Declared as an extension inside the companion so it can read the fragment's private
         * viewModel, backNumberId and sortButtonLayout. It does nothing unless an adapter exists,
         * no load is in progress and the adapter still allows loading more.
         */
        private fun MagazineBackNumberFragment.loadMoreBackNumbers(adapter: BackNumberAdapter?) {
            if (adapter != null &&
                viewModel.loadState != LoadState.LOADING &&
                adapter.canLoadMore
            ) {
                // 1ページ(60件)に満たない場合はこれ以上読み込まない
                if (adapter.itemCount % 60 != 0) {
                    adapter.canLoadMore = false
                    return
                }

                // Reaching here means the count is a multiple of 60: with 120 items the next
                // request uses offset 120, while 125 items (125 % 60 = 5) already stopped loading
                // above. An empty adapter also passes, with offset 0.
                val id = backNumberId
                val offset = adapter.itemCount
                val sortType = sortButtonLayout?.currentSortType
                // The sort type id indexes MagazineSortOrder.values(), and the API order is the
                // entry with the same value. first throws if no entry matches. Without a sort
                // layout the request uses newest-first.
                val apiSortOrder =
                    if (sortType != null) {
                        ApiSortOrder.values().first {
                            it.value == MagazineSortOrder.values()[sortType.id].value
                        }
                    } else {
                        ApiSortOrder.RELEASE_DATE_DESC
                    }

                val magazineListLiveData =
                    viewModel.magazineApi
                        .getBackNumberList(
                            id,
                            offset = offset,
                            sortOrder = apiSortOrder
                        )
                // The page's load state joins the view model's merger. A second state LiveData
                // built from the same source is watched with observeForever, which is not tied to
                // any lifecycle.
                viewModel.loadStateMerger.add(magazineListLiveData.toLoadState())
                val data = magazineListLiveData.toLoadState()
                data.observeForever(
                    BackNumberObserver(
                        viewModel,
                        data
                    )
                )

                // Only the payload is passed on, and LoadMoreObserver receives it only while the
                // view lifecycle is active.
                val responseLiveData =
                    Transformations.map(magazineListLiveData) { loadingData ->
                        loadingData.data
                    }

                responseLiveData.observeLiveData(
                    viewLifecycleOwner,
                    LoadMoreObserver(adapter)
                )
            }
        }
    }

    private var _binding: MagazineBackNumberBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MagazineBackNumberViewModel

    /**
     * Falls back to -1 only when there are no arguments at all; a bundle lacking the key gives
     * getInt's default of 0.
     */
    private val backNumberId get() = arguments?.getInt("magazine_back_number_id") ?: -1

    private var title = ""
    private var adapter: BackNumberAdapter? = null

    private var sortButtonLayout: CommonSortButtonLayout? = null
    /**
     * Its ordinal is matched against SortType.id in onViewCreated, so the chosen order carries
     * over when the view is rebuilt.
     */
    private var sortOrder = MagazineSortOrder.RELEASE_DATE_DESC
    lateinit var sortTypes: List<SortType>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ids 0 and 1 double as indices into MagazineSortOrder.values() here and in
        // loadMoreBackNumbers, so they must follow that enum's order.
        sortTypes =
            listOf(
                SortType(0, resources.getString(R.string.magazine_sort_release_date_desc)),
                SortType(1, resources.getString(R.string.magazine_sort_release_date_asc))
            )

        viewModel =
            ViewModelProvider(this)[MagazineBackNumberViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three required children are checked in order, and missingId always holds the one
        // being checked, so the exception names the first view that is absent.
        val view = inflater.inflate(R.layout.fragment_magazine_back_number, container, false)
        val root = view as ConstraintLayout
        var missingId = R.id.magazineBackNumberRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.magazineBackNumberRecyclerView)
        if (recyclerView != null) {
            missingId = R.id.magazineBackNumberSort
            val sortView = ViewBindings.findChildViewById<View>(view, R.id.magazineBackNumberSort)
            if (sortView != null) {
                SortButtonBinding.bind(sortView)
                missingId = R.id.magazineBackNumberSortFrame
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.magazineBackNumberSortFrame) != null) {
                    _binding = MagazineBackNumberBinding(root, recyclerView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is kept through onDestroyView so a rebuilt view can reuse it; only here is
        // it dropped.
        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the destroyed RecyclerView from staying referenced by the
        // adapter the fragment keeps.
        binding.magazineBackNumberRecyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        screenHost?.pause()
    }

    override fun onResume() {
        super.onResume()
        screenHost?.let {
            val recyclerView = binding.magazineBackNumberRecyclerView
            it.trackRecyclerView(recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the sort view is not a CommonSortButtonLayout, or no sort type matches sortOrder, the
        // method returns early and skips loading and screen logging.
        val sortButtonLayout =
            binding.root
                .findViewById<View>(R.id.magazineBackNumberSort) as? CommonSortButtonLayout ?: return
        this.sortButtonLayout = sortButtonLayout

        val sortType =
            sortTypes.firstOrNull {
                it.id == sortOrder.ordinal
            } ?: return

        sortButtonLayout.sortTypes = sortTypes
        sortButtonLayout.currentSortType = sortType
        // A new sort records the order and reloads from the start (null offset);
        // BackNumberListObserver handles the result.
        sortButtonLayout.setOnSortTypeChanged { newSortType ->
            sortOrder = MagazineSortOrder.values()[newSortType.id]

            viewModel
                    .loadBackNumbers(
                        backNumberId,
                        newSortType,
                        null
                    ).observeLiveData(
                viewLifecycleOwner,
                BackNumberListObserver(this)
            )
        }

        // First view for this fragment: the title is built from the first magazine's category
        // name, and first() throws if the list comes back empty.
        if (adapter == null) {
            viewModel.loadBackNumbers(backNumberId, sortType, null).observeLiveData(
                viewLifecycleOwner
            ) { magazines ->
                // タイトル文言に表示するカテゴリー名を取得するためにリストから最初の要素のみ取得
                title = "${getString(R.string.toolbar_title_back_number)}${magazines.first().magazineCategoryName}"
                screenHost?.setToolbarTitle(title)
                setupRecyclerView(magazines.toMutableList())
            }
        } else {
            // The view was rebuilt while the adapter survived. The old title is reused and the
            // empty list is ignored because the adapter already exists. Then a load at the current
            // item count replaces the adapter's items wholesale.
            screenHost?.setToolbarTitle(title)
            setupRecyclerView(listOf())
            viewModel
                    .loadBackNumbers(
                        id = backNumberId,
                        sortType = sortType,
                        offset = adapter?.itemCount
                    ).observeLiveData(
                viewLifecycleOwner
            ) { magazines ->
                adapter?.let {
                    val newItems = magazines.toMutableList()
                    it.items.clear()
                    it.items.addAll(newItems)
                    it.notifyDataSetChanged()
                }
            }
        }

        logScreen(ScreenName.MAG_BACKUNMBER)
        logEvent(EventName.SV_MAG_BACKNUMBER, null)
    }

    private fun setupRecyclerView(items: List<Magazine>) {
        val recyclerView = binding.magazineBackNumberRecyclerView

        // items are used only when the adapter is first created; later calls just reattach the
        // existing one.
        if (adapter == null) {
            adapter =
                BackNumberAdapter(this, items.toMutableList()).also {
                    it.onClickItemListener = BackNumberItemListener(this)
                    it.onLoadMoreListener = BackNumberLoadMoreListener(this, it)
                }
        }

        recyclerView.adapter = adapter

        // scrollVerticallyBy returns the distance actually consumed. Asking for dy 40 and getting
        // 15 leaves 25, so the next page is requested. Upward scrolls give dy negative (-40
        // against -15 is -25), so only a cut-short downward scroll triggers loading.
        val manager =
            object : GridLayoutManager(recyclerView.context, 3) {
                override fun scrollVerticallyBy(
                    dy: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): Int {
                    val scrolled = super.scrollVerticallyBy(dy, recycler, state)

                    // 本来想定されているスクロール量よりも実際のスクロール量が少ない場合
                    if (dy - scrolled > 0) {
                        loadMoreBackNumbers(recyclerView.adapter as? BackNumberAdapter)
                    }
                    return scrolled
                }
            }
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(requireContext().resources))
    }

    /**
     * Spreads one margin so outer edges get the full margin and gaps between columns also total
     * one margin. With margin 30, column 0 gets left 30 and right 10, column 1 gets 20 and 20, and
     * column 2 gets 10 and 30. Each inner gap is 10+20 or 20+10, which is 30. Integer division can
     * drop a pixel when margin isn't divisible by 3.
     */
    class GridSpacingItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
        private val marginDimenId = R.dimen.magazine_item_margin
        private val spanCount = 3

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            val margin = resources.getDimensionPixelSize(marginDimenId)
            outRect.left = margin - column * margin / spanCount
            outRect.right = (column + 1) * margin / spanCount
        }
    }
}
