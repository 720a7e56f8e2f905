package app.ui.toppage

import app.event.list.EventListFragment
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewer.OfferwallLauncher
import app.viewmodel.UriNavigation
import com.moloco.sdk.internal.publisher.Navigation
import app.viewmodel.ItemViewModelFactory
import app.viewmodel.PagedListViewModel
import com.calvotor.mage2.generated.model.RankingTab
import ranking.RankingTabsFragment
import schedule.NewComicScheduleFragment
import top.adapter.TopContentAdapter

/**
 * Observes the ranking tabs of TopMainFragment's rankingTabViewModel. The list's adapter needs one
 * page view model per tab, so it is built once the tabs are known, and built again when they
 * change.
 */
class ComicDetailUiState(private val fragment: TopMainFragment) : (Any?) -> Unit {
    private var rowsObserver: Observer<Any?>? = null

    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val tabs = value as List<RankingTab>? ?: return
        // Keyed by ranking id, so a tab keeps its pages across a rebuild.
        val tabViewModels = tabs.map {
            ViewModelProvider(fragment, ItemViewModelFactory(it.rankingId))
                .get("ranking_${it.rankingId}", PagedListViewModel::class.java)
        }
        val adapter = TopContentAdapter(fragment, fragment.viewModel, fragment.rankingTabViewModel, tabViewModels)
        adapter.onBannerClicked = { banner -> fragment.openUrlScheme(banner.urlScheme) }
        // Grid taps of the blocks go to the fragment's grid handler with each block type's event.
        adapter.onBlockAItemClick = { block, grid -> fragment.itemClickCallback(block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_A) }
        adapter.onBlockBItemClick = { block, grid -> fragment.itemClickCallback(block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_B) }
        adapter.onBlockCItemClick = { block, grid -> fragment.itemClickCallback(block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_C) }
        adapter.onBlockDItemClick = { block, grid -> fragment.itemClickCallback(block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_D) }
        adapter.onBlockEItemClick = { block, grid -> fragment.itemClickCallback(block, grid, AnalyticsEvent.TOP_EDIT_CLICK_TITLE_E) }
        // A block header passes its navigation data; the other rows' headers pass only a name: the
        // event row's "all" opens the event list, as the lounge/event link does.
        adapter.onHeaderRightButtonClick = {
            if (it == "all") fragment.interaction?.let { host -> Navigation.showFragment(host, EventListFragment()) }
            (it as? UriNavigation)?.let { nav -> fragment.openUrlScheme(nav.uriString) }
        }
        adapter.onTodayTitleItemClick = { fragment.openComicFragment(it.titleId, -1, false) }
        adapter.onRankingItemClick = { fragment.openComicFragment(it.titleId, -1, false) }
        adapter.onNewComicItemClick = { fragment.openComicFragment(it.titleId, -1, false) }
        adapter.onEventItemClick = { event, _ -> fragment.openUrlScheme(event.urlScheme) }
        adapter.onBonusEpisodeClick = { titleId, episodeId -> fragment.openComicFragment(titleId, episodeId, true) }
        // The mini-game banner asks for the video-ad dialog with the game's image, as the point shop does.
        adapter.onMiniGameBannerClick = { minigame ->
            fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_VIDEOAD, null)
            fragment.trackEvent(AnalyticsEvent.CLICK_VIDEO_AD, null)
            minigame?.let { fragment.miniGameManager.setStatus(it.dialogImageUrl) }
        }
        adapter.onOfferWallBannerClick = {
            fragment.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_NOAH, null)
            OfferwallLauncher.show(fragment.requireActivity())
        }
        // The ranking row's header and its button open the ranking screen on the tab the row shows.
        adapter.onRankingButtonClick = { page ->
            val ranking = RankingTabsFragment()
            ranking.arguments = Bundle().apply { putInt("rank_id", tabs[page].rankingId) }
            fragment.interaction?.let { Navigation.showFragment(it, ranking, false, 6) }
        }
        adapter.onNewComicInfoMoreClick = { fragment.interaction?.let { Navigation.showFragment(it, NewComicScheduleFragment(), false, 6) } }
        fragment.recyclerView.adapter = adapter
        // The rows are the top response's orders and blocks, which may arrive after the tabs; the
        // adapter reads both at bind time.
        rowsObserver?.let {
            fragment.viewModel.ordersLiveData.removeObserver(it)
            fragment.viewModel.blocksLiveData.removeObserver(it)
        }
        rowsObserver = Observer<Any?> { adapter.notifyDataSetChanged() }.also {
            fragment.viewModel.ordersLiveData.observe(fragment.viewLifecycleOwner, it)
            fragment.viewModel.blocksLiveData.observe(fragment.viewLifecycleOwner, it)
        }
    }
}
