/*
 * Shows the list of episodes for one title and can jump the list to a chosen episode. It reads its
 * inputs from the fragment arguments. In onCreate it builds a ScrollStateViewModel scoped to
 * itself and loads a sorted episode list into that ViewModel. onCreateView inflates the binding
 * and fetches the episodes named in "episode_id_list", handing the first result to
 * EpisodeListObserver. The binding lives from onCreateView to onDestroyView, so every binding!!
 * access outside that window throws. onResume attaches the list to the toolbar interaction, and
 * onPause releases it.
 */
package app.titledetail

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.createUnsafeLazy as unsafeLazy
import analytics.AnalyticsEvent
import app.comic.EpisodeSortOrder
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.data.history.MasterSyncMode
import app.ui.list.EpisodeAdapter
import app.ui.list.EpisodeScrollState
import app.ui.support.observeLiveDataOnce
import app.viewmodel.ScrollStateViewModelFactory
import app.viewmodel.ScrollStateViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentEpisodeListBinding
import com.calvotor.mage2.generated.model.Episode
import ui.extensions.AppUtils
import app.db.persistent.switchMap as toTagged
import app.viewer.EpisodeFilter

class TitleDetailEpisodeListFragment : BaseToolbarFragment() {

    override val displayMode = 3
    lateinit var viewModel: ScrollStateViewModel
    var binding: FragmentEpisodeListBinding? = null

    /**
     * Arguments are read lazily on first access, and requireArguments throws if the fragment has
     * none.
     */
    val titleId by unsafeLazy { requireArguments().getInt("titleId") }
    private val titleText by unsafeLazy { requireArguments().getString("titleName", "") }
    /**
     * A missing array becomes an empty one, so the total-episode count then shows 0.
     */
    val episodeIdList by unsafeLazy { requireArguments().getIntArray("episode_id_list") ?: IntArray(0) }
    /**
     * The cast throws if "episode" is absent or holds anything other than an Episode.
     */
    private val episode by unsafeLazy { requireArguments().get("episode") as Episode }
    private val isCheck by unsafeLazy { requireArguments().getBoolean("check") }
    private var scrollPosition: Int = RecyclerView.NO_POSITION
    private var hasScrolledToEpisode = false
    var isNavigationPending = false
    /**
     * Nothing shown assigns this, so onCreate sorts by whichever EpisodeSortOrder has code -1, or
     * by ASC when none does.
     */
    private var sortOrderId: Int = -1

    /**
     * For episode ids [10, 11, 12] and episodeId 12, the position is 2; an id not in the adapter
     * gives NO_POSITION. The scroll state becomes IDLE only when both the argument flag and isKit
     * are false, and SCROLLING otherwise. The flag is set before the scroll, so observers of
     * firstRequest already see true.
     */
    fun scrollToEpisode(episodeId: Int, isKit: Boolean, adapterEpisodeList: EpisodeAdapter) {
        scrollPosition = adapterEpisodeList.episodes.indexOfFirst { it.episodeId == episodeId }
                .takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
        // Without arguments the episode is treated as not being on top.
        val isPointPresentEpisodeOnTop = arguments?.getBoolean("is_point_present_episode_on_top") ?: false
        if (!isPointPresentEpisodeOnTop && !isKit) {
            viewModel.scrollState.value = EpisodeScrollState.IDLE
        } else {
            viewModel.scrollState.value = EpisodeScrollState.SCROLLING
        }
        hasScrolledToEpisode = true
        (binding!!.episodeListForTitleDetailRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(scrollPosition, 0)
    }

    /**
     * Needs a live binding; called after onDestroyView it throws.
     */
    fun sortOrderTextViews(): List<CheckedTextView> = listOf(
        binding!!.episodeListForTitleDetailSortOrderFirstText,
        binding!!.episodeListForTitleDetailSortOrderLatestText
    )

    /** The sort buttons, first then latest. */
    val theInterface: List<CheckedTextView>
        get() = sortOrderTextViews()
    val latestFreeEpisodeId by unsafeLazy { EpisodeListArgs(this, 1).invoke() as Int? }
    val latestPaidEpisodeIdList by unsafeLazy { EpisodeListArgs(this, 2).invoke() as IntArray? }
    val transitionSource by unsafeLazy { EpisodeListArgs(this, 16).invoke() as EpisodeFilter }
    /** The point panel's tap (scrolls to the episode with the bonus point). */
    var pointPanelAction: ((Int) -> Unit)? = null
    /** Set by the jump to an episode: the scroll state stays until that row leaves the screen. */
    var firstRequest: Boolean
        get() = hasScrolledToEpisode
        set(value) { hasScrolledToEpisode = value }
    /** The row the list jumped to. */
    val headTitle: Int
        get() = scrollPosition
    private val toolbarInteraction
        get() = interaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is stored on this fragment, not on a shared owner, so it is recreated with
        // each new fragment.
        viewModel = ViewModelProvider(
            this,
            ScrollStateViewModelFactory(AppUtils.getMageApplication())
        ).get(ScrollStateViewModel::class.java)

        val sortOrder = EpisodeSortOrder.values().find { it.code == sortOrderId } ?: EpisodeSortOrder.ASC
        // The loaded list is registered with the title repository as a mediator, and its first
        // emission alone is pushed into the ViewModel.
        val episodesLiveData = viewModel.commentRepository.loadListWithSort(
            titleId,
            sortOrder,
            viewModel.getApplication<Application>().baseContext
        )
        viewModel.titleRepository.register(episodesLiveData.toMediatorLiveData())
        episodesLiveData.observeOnce { viewModel.updateEpisodes(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpisodeListBinding.inflate(inflater, container, false).apply {
            // With navigation pending, the screen pops the back stack and skips every listener,
            // fetch and tracking call. The binding is still inflated and returned.
            if (isNavigationPending) {
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                exception.setOnClickListener { EpisodeListArgs(this@TitleDetailEpisodeListFragment, 4).invoke() }
                toolbarInteraction?.setTitle(titleText)
                // The format string gets the id count, for example 5 for five ids in
                // "episode_id_list".
                totalEpisode.text = resources.getString(R.string.common_total_episode).format(episodeIdList.size)

                // The fetched list is cast to List<Episode> and observed once, tied to the view
                // lifecycle, so later updates do not reach the observer.
                val episodesLiveData = viewModel.commentRepository
                    .pageRepository.fetchByIds(episodeIdList, false, MasterSyncMode.NONE)
                    .toTagged { it as List<Episode> }
                episodesLiveData.observeLiveDataOnce(viewLifecycleOwner, episodeListObserverFunction)

                trackScreen(this@TitleDetailEpisodeListFragment, 41)
                trackEvent(AnalyticsEvent.TITLEDETAIL_EPISODELIST, mapOf("title" to titleId))
            }
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
            }
        }
        return binding!!.root
    }

    companion object {
        fun scrollToEpisode(fragment: TitleDetailEpisodeListFragment, episodeId: Int, isKit: Boolean, adapter: EpisodeAdapter) =
            fragment.scrollToEpisode(episodeId, isKit, adapter)
    }

    /**
     * Clearing the binding lets the view hierarchy go once the view is destroyed, while the
     * fragment itself lives on in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachScrollTarget in onResume, so the toolbar only follows this list while
        // the fragment is resumed.
        toolbarInteraction?.release()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar stays visible while the list scrolls, and R.dimen.card_episode is passed as
        // its top margin.
        toolbarInteraction?.attachScrollTarget(
            binding!!.episodeListForTitleDetailRecyclerView,
            hideToolbarOnScroll = false,
            topMarginResId = R.dimen.card_episode
        )
        viewModel.commentRepository
            .pageRepository.fetchByIds(episodeIdList, false, MasterSyncMode.NONE)
            .toTagged { it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarInteraction?.setToolbarVisible(true)
    }

    /**
     * A property initializer runs at construction, so this value is ready before onCreateView uses
     * it, even though it is declared later.
     */
    private val episodeListObserverFunction: (List<Episode>) -> Unit = { episodes ->
        EpisodeListObserver(this, 1).invoke(episodes)
    }

}
