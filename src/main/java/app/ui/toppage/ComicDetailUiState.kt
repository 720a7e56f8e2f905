package app.ui.toppage

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ItemViewModelFactory
import app.viewmodel.PagedListViewModel
import com.calvotor.mage2.generated.model.RankingTab
import top.adapter.TopContentAdapter

/**
 * Observes the ranking tabs of TopMainFragment's rankingTabViewModel. The list's adapter needs one
 * page view model per tab, so it is built once the tabs are known, and built again when they
 * change.
 */
class ComicDetailUiState(private val fragment: TopMainFragment) : (Any?) -> Unit {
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
        fragment.recyclerView.adapter = adapter
    }
}
