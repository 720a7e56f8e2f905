/*
 * Shows one ranking's titles as a paged RecyclerView page inside the ranking pager. onCreate
 * builds a PagedListViewModel for the ranking id taken from the arguments and observes its items,
 * copying each new list into the adapter once one exists. onCreateView inflates the layout and
 * holds its binding, and onViewCreated builds or reuses the TitleListAdapter, wiring title clicks
 * to analytics and navigation and scroll-end callbacks to page loads. The binding lives only
 * between onCreateView and onDestroyView, while the adapter field is kept until onDestroy so it
 * can be reused when the view is rebuilt.
 */
package ranking

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.createUnsafeLazy
import app.title.TitleFragmentBuilder.createArgs
import app.databinding.FragmentEventListBinding
import app.deeplink.ToolbarController
import app.network.ResultStatus
import app.tracking.EventDispatcher
import app.ui.support.observeLiveData
import app.util.createIntBundle
import app.viewmodel.ItemViewModelFactory
import app.viewmodel.PagedListViewModel
import app.ui.titlelist.TitleListAdapter
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.ranking.fragments.PagingLinearLayoutManager as RankingLayoutManager

open class RankingPagerFragment : Fragment() {

    lateinit var viewModel: PagedListViewModel
    /**
     * Bundle.getInt gives 0 for a missing key, so -1 is used only when the fragment has no
     * arguments at all.
     */
    private val rankingId = createUnsafeLazy<Int> { arguments?.getInt("ranking_id") ?: -1 }
    private val showHeader = true
    private val sendScreenTrack = true
    private var adapter: TitleListAdapter? = null
    private var binding: FragmentEventListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this, 
            ItemViewModelFactory(rankingId.value)
        ).get(PagedListViewModel::class.java)
        
        (viewModel.itemsExposed as LiveData<List<Any>>).observeLiveData(this) { items ->
            adapter?.apply {
                // The list is copied so the adapter holds its own list rather than the one the
                // LiveData emitted.
                val newItems = ArrayList(items)
                // The old size is read before the list is replaced so notifyChanged gets both
                // counts, for example 20 before and 40 after a second page.
                val oldSize = this.items.size
                val newSize = newItems.size
                
                this.items = newItems
                notifyChanged(oldSize, newSize)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_event_list, container, false)
        // Inflation fails with an exception naming the missing resource if the layout lacks
        // rankingTitleRecyclerView.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rankingTitleRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rankingTitleRecyclerView)}")
        
        binding = FragmentEventListBinding(
            view as ConstraintLayout,
            recyclerView,
            1
        )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter here rather than in onDestroyView is what lets onViewCreated reuse
        // it when only the view is recreated.
        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView drops its adapter before the binding is released, because the adapter
        // outlives the view; the !! assumes onCreateView completed.
        binding!!.rankingTitleRecyclerView.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Visibility tracking starts on each resume, and only when the host activity is a
        // ToolbarController.
        if (sendScreenTrack) {
            (activity as? ToolbarController)?.let { toolbarController ->
                Navigation.trackRecyclerView(toolbarController, binding!!.rankingTitleRecyclerView, 0, 6)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding!!
        
        // An existing adapter is reused with its items and settings; a new one is configured only
        // on first view creation.
        val currentAdapter = adapter ?: TitleListAdapter(this).apply {
            onTitleClick = { titleId ->
                EventDispatcher.instance.dispatch(
                    AnalyticsEvent.RANKING_TOP_CLICK_TITLE,
                    linkedMapOf("title" to titleId)
                )
                (activity as? ToolbarController)?.let { toolbarController ->
                    val bundle = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first").apply {
                        putInt("ticket_notice", 0)
                        putInt("transition_source", 0)
                        putInt("tab_id", 0)
                        putBoolean("is_point_present_episode_on_top", false)
                    }
                    val comicDao = createArgs(
                        bundle,
                        "comic_id_to_jump_first",
                        -1,
                        "transition_from_reservation_push_notification",
                        false
                    )
                    comicDao.arguments = bundle
                    // Navigation happens only if the activity is a ToolbarController; otherwise
                    // the click is only logged.
                    Navigation.showFragment(toolbarController, comicDao, false, 6)
                }
            }
            // showHeader is always true here, so the adapter always starts in its loading state.
            loading = showHeader
            onLoadMore = {
                if (viewModel.loadState != ResultStatus.LOADING) {
                    // 20 matches the pageSize set below, so each load asks for one page.
                    viewModel.loadPage(20, true, false)
                }
            }
            adapter = this
            spanCount = 2
            pageSize = 20
        }
        
        // The adapter is attached before the layout manager; setHasFixedSize tells RecyclerView
        // that item changes do not alter its own size.
        currentBinding.rankingTitleRecyclerView.apply {
            adapter = currentAdapter
            requireContext()
            layoutManager = RankingLayoutManager(this@RankingPagerFragment)
            setHasFixedSize(true)
            isFocusable = false
            visibility = View.VISIBLE
        }
    }
}
