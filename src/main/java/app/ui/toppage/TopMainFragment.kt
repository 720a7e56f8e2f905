/*
 * Shows the top page as a pull-to-refresh list of blocks, built from a top-main response that is
 * reused when the view model already holds one and requested otherwise. onCreate wires that
 * response into purchaseRepository and blockListLiveData and queues a TopInitialJob on
 * DialogQueue. onViewCreated activates the observers, sets up the list and refresh, and asks for
 * unread notices. onResume resets NoticeStore and re-registers its observers. Grid taps go through
 * handleGridClick, which logs the tap and then opens a URL scheme or a title screen.
 */
package app.ui.toppage

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.media3.extractor.mp4.TopMainRefreshListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentComicListBinding
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.lifecycle.observeEvent
import app.ui.support.observeLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.FetchUnreadNotice
import app.repository.GetTorvenorCall
import app.repository.GetTopMainCall
import app.repository.MAPPER_29
import app.repository.ResponseMapper5
import app.repository.SwitchedLambda
import app.title.TitleFragmentBuilder
import app.util.createIntBundle
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory
import app.viewer.DialogQueue
import app.viewer.TorveNorHandler
import app.viewer.NoticeStore
import app.viewer.TopInitialJob
import app.viewmodel.ConfigViewModelFactory
import app.viewmodel.FunctionObserver
import app.viewmodel.PurchaseViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.ui.screens.top.TopNoticeBarComposeView
import profile.NoticeFragment

class TopMainFragment : BaseToolbarFragment() {

    override val confirmAction: () -> Unit = ::onSearchClick

    /**
     * Set in onCreateView and cleared in onDestroyView; recyclerView and onViewCreated read it
     * with !!, so they must run inside that window.
     */
    var binding: FragmentComicListBinding? = null
    lateinit var viewModel: TopMainViewModel
    lateinit var rankingTabViewModel: PurchaseViewModel

    override val hasSearchBar: Boolean = true

    override val menuLayout = 1

    val pendingItems = ArrayList<Any>()

    val itemClickCallback = DialogShownTracker(this, 8)

    override val toolbarType: Int = 2

    val recyclerView: RecyclerView
        get() {
            val binding = this.binding!!
            return binding.container
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interaction?.init()
        DialogQueue.invokeHead()
        // Scoped to this fragment, so the view model and its cached response outlive configuration
        // changes and can be reused below.
        this.viewModel = ViewModelProvider(this, TopMainViewModelFactory()).get(TopMainViewModel::class.java)
        this.rankingTabViewModel = ViewModelProvider(this, ConfigViewModelFactory()).get(PurchaseViewModel::class.java)

        val topMainRepository = this.viewModel.topMainRepository
        // With a response already cached, it is wrapped as a SUCCESS LoadingInfo and no request is
        // sent; otherwise a new request reports into a fresh LiveData. Either way, one LiveData
        // feeds the steps below.
        val liveData = if (topMainRepository.value as GetTopMainResponse? != null) {
            val liveData2 = MutableLiveData<LoadingInfo<*>>()
            val response = topMainRepository.value as GetTopMainResponse?
            val value = LoadingInfo(ResultStatus.SUCCESS, response, null)
            // setValue, not postValue, so the cached value is already present when the sources
            // below are attached.
            liveData2.setValue(value)
            liveData2
        } else {
            val loadingInfo = MutableLiveData<LoadingInfo<*>>()
            NetworkManager.request(GetTopMainCall(1, null) as suspend () -> Any?, SwitchedLambda(topMainRepository, 4), loadingInfo)
            loadingInfo
        }
        val mediator = liveData.toMediatorLiveData()
        this.viewModel.purchaseRepository.observe(mediator)
        val listLiveData = this.viewModel.blockListLiveData
        val lambdaObserver = SwitchedLambda(this.viewModel, 27)
        // A MediatorLiveData only pulls from its sources while it has an active observer, so this
        // source delivers once onViewCreated observes blockListLiveData.
        listLiveData.addSource(liveData, FunctionObserver(6, lambdaObserver as (Any?) -> Unit))
        this.rankingTabViewModel.load(false)
        val job = TopInitialJob(10, DialogShownTracker(this, 7))
        val queue = DialogQueue.dialogQueue
        // An idle queue has to be started after the job is added
        if (queue.isEmpty()) {
            queue.offer(job)
            DialogQueue.invokeHead()
        } else {
            queue.offer(job)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_comic_list, container, false)
        val id = R.id.comic_list
        val rvComicList = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
        if (rvComicList == null) {
            val resName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The root is the SwipeRefreshLayout itself, so it fills two binding slots: the root and
        // the refresh layout used in onViewCreated.
        val layout = rootView as SwipeRefreshLayout
        this.binding = FragmentComicListBinding(layout, rvComicList, layout)
        // The notice bar above the list shows the newest unread notice (unread-notice observer, kind
        // 8); a tap opens the notices. The list, not the bar's column, decides whether a pull refreshes.
        val noticeBar = rootView.findViewById<TopNoticeBarComposeView>(R.id.top_notice_bar)!!
        noticeBar.setUp(this)
        noticeBar.onItemClick = { interaction?.let { Navigation.showFragment(it, NoticeFragment(), false, 6) } }
        // canScrollVertically(-1) is true whenever the list is not at its top; e.g. when scrolled
        // down one row, a pull scrolls the list instead of starting a refresh.
        layout.setOnChildScrollUpCallback { _, _ -> rvComicList.canScrollVertically(-1) }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped before binding goes null, because recyclerView reads through
        // binding; the reverse order would throw.
        recyclerView.adapter = null
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        interaction?.pause()
    }

    override fun onResume() {
        super.onResume()
        val view = recyclerView
        interaction?.let {
            Navigation.trackRecyclerView(it, view, 0, 6)
        }
        // Every resume wipes NoticeStore's shared state: the list via postValue, which lands later
        // on the main thread, then the pending count and the pending list.
        NoticeStore.noticeListData.postValue(null)
        NoticeStore.pendingCount = 0
        NoticeStore.pendingNotices.clear()
        NoticeStore.lazyNoticeMessage.value
        NetworkManager.request(
            GetTorvenorCall(
                1,
                null
            ) as suspend () -> Any?,
            MAPPER_29 as (Any?) -> Any?
        ).observeOnce(TorveNorHandler)
        val noticeList = NoticeStore.noticeList
        // removeObservers runs first because onResume repeats on each return to this screen;
        // without it, every resume would stack one more observer for the same owner.
        noticeList.removeObservers(viewLifecycleOwner)
        noticeList.observeEvent(viewLifecycleOwner, TopMainObserver(this, 7))
        val dataLiveAlias = viewModel.settingsRepository.dataLiveAlias
        dataLiveAlias.removeObservers(viewLifecycleOwner)
        dataLiveAlias.observeLiveData(viewLifecycleOwner, TopMainObserver(this, 8))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setup()
        interaction?.setBottomNavigationVisible(true)
        // Observing blockListLiveData makes the mediator active, which is what lets the source
        // added in onCreate reach it.
        viewModel.blockListLiveData.observeLiveData(viewLifecycleOwner, TopNoopListLambda)
        rankingTabViewModel.result.observeLiveData(viewLifecycleOwner, ComicDetailUiState(this))
        viewModel.pagingState.observeLiveData(viewLifecycleOwner, TopMainObserver(this, 9))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(false)
        binding!!.swipeRefreshLayout.setOnRefreshListener(TopMainRefreshListener(this))
        val settingsRepository = viewModel.settingsRepository
        // Sent on every view creation, including a return from the back stack; the result is
        // written into settingsRepository.unreadNoticeData.
        NetworkManager.request(
            FetchUnreadNotice(1, null) as suspend () -> Any?,
            ResponseMapper5.unreadNotice,
            settingsRepository.unreadNoticeData
        )
        trackScreen(this, 1)
        trackEvent(AnalyticsEvent.SV_TOP_TOP, null)
    }

    override fun resetToolbar() {
        // Only the LOADING state skips the base reset; any other state, null included, lets it
        // run.
        if (miniGameManager.loadingState.value == ResultStatus.LOADING) {
            return
        }
        super.resetToolbar()
    }

    fun openComicFragment(titleId: Int, episodeId: Int, isPointPresentEpisodeOnTop: Boolean) {
        interaction?.let { activity ->
            val bundle = createIntBundle(titleId, episodeId, "title_id", "episode_id_to_jump_first")
            bundle.putInt("ticket_notice", 0)
            bundle.putInt("transition_source", 0)
            bundle.putInt("tab_id", 0)
            bundle.putBoolean("is_point_present_episode_on_top", isPointPresentEpisodeOnTop)
            val fragment = TitleFragmentBuilder.createArgs(
                bundle,
                "comic_id_to_jump_first",
                -1,
                "transition_from_reservation_push_notification",
                false
            )
            // Assigned after createArgs returns, so the fragment ends up holding this very Bundle,
            // whatever createArgs did to its arguments.
            fragment.arguments = bundle
            Navigation.showFragment(activity, fragment, false, 6)
        }
    }

    fun openUrlScheme(urlScheme: String) {
        context?.let { context ->
            MageApplication.getInstance().adTracker.openUrl(context, urlScheme)
        }
    }

    companion object {
        @JvmStatic
        fun handleGridClick(
            fragment: TopMainFragment,
            block: Block,
            grid: Grid,
            event: AnalyticsEvent
        ) {
            block.gridList.let { list ->
                val indexOf = list.indexOfFirst { it.id == grid.id }
                if (indexOf >= 0) {
                    // The label is the target title id when positive, else G_ plus the grid id.
                    // Example: block ranking with targetTitleId 120 at index 2 gives
                    // ranking_120_2; targetTitleId 0 with grid id 7 at index 0 gives
                    // ranking_G_7_0.
                    val editorDetail: String = if (grid.targetTitleId > 0) {
                        grid.targetTitleId.toString()
                    } else {
                        "G_" + grid.id
                    }
                    val editor = block.blockName + "_" + editorDetail + "_" + indexOf
                    val editorPair = Pair("editor", editor)
                    // Two events carry the same editor value: the fixed TOP_EDIT_CLICK_TITLE event
                    // and the event passed by the caller.
                    fragment.trackEvent(AnalyticsEvent.TOP_EDIT_CLICK_TITLE, linkedMapOf<String, Any?>(editorPair))
                    fragment.trackEvent(event, linkedMapOf<String, Any?>(Pair("editor", editor)))
                }
                // A non-blank URL scheme takes precedence; otherwise any non-zero title id,
                // negative included, opens the title screen with episode -1, and 0 opens nothing.
                if (!grid.urlScheme.isBlank()) {
                    fragment.openUrlScheme(grid.urlScheme)
                } else if (grid.targetTitleId != 0) {
                    fragment.openComicFragment(grid.targetTitleId, -1, false)
                }
            }
        }
    }
}
