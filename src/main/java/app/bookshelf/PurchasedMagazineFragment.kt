package app.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.compose.SearchScaffold
import app.data.history.DownloadSortOrder
import app.data.history.SortOption
import app.db.persistent.observeOnce
import app.magazine.titles.MagazineTitlesFragment
import app.network.NetworkManager
import app.repository.PurchasedMagazineListFetcher
import app.repository.ResponseMapper5
import app.viewer.ContentQueryFunction
import app.viewer.TaskQueue
import app.viewer.ViewerCallback
import app.database.DatabaseProvider
import app.zentetix.MagazineItem
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import app.viewmodel2.SortViewModel
import app.webview.BaseToolbarFragment
import ui.extensions.AppUtils

/**
 * The bought issues of one magazine (the bookshelf's magazine row opens it with
 * magazine_category_id and magazine_name): a grid of covers, newest or oldest first, 100 a page
 * from /bookshelf/magazine/list; a cover opens the titles.
 */
class PurchasedMagazineFragment : BaseToolbarFragment() {

    private val magazineCategoryId: Int by lazy { requireArguments().getInt("magazine_category_id") }

    private val magazineName: String by lazy { requireArguments().getString("magazine_name").orEmpty() }

    lateinit var purchasedMagazineViewModel: SortViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFreeMode = AppUtils.getMageApplication().activityCallbacks.isFreeMode
        purchasedMagazineViewModel = ViewModelProvider(this, viewModelFactory {
            initializer { SortViewModel(magazineCategoryId, AppUtils.getMageApplication(), isFreeMode) }
        })[SortViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    MagazineListPanel(
                        viewModel = purchasedMagazineViewModel,
                        magazineName = magazineName,
                        isComplete = !purchasedMagazineViewModel.isLoading.value,
                        onClickSort = ::changeSortOrder,
                        onClickMagazine = ::openMagazine,
                        onClickMagazineDownLoad = ::downloadMagazine,
                        onDeleteIconChange = {},
                        onLoadMore = { loadMagazines(append = true) },
                        modifier = Modifier
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setToolbarTitle(magazineName)
        // A view made again (back from an issue) keeps the pages already loaded.
        if (purchasedMagazineViewModel.comicList.value.isEmpty()) {
            loadMagazines(append = false)
        }
    }

    /**
     * One page of bought issues from the current count on (0 for a fresh list); ViewerCallback 4
     * adds it with the ids of the issues saved on the device. hasError is the page's loading flag.
     */
    private fun loadMagazines(append: Boolean) {
        val viewModel = purchasedMagazineViewModel
        if (viewModel.hasError.value) return
        viewModel.hasError.value = true
        val offset = if (append) viewModel.comicList.value.size else 0
        // In free mode the issues saved on the device are listed, 100 at a time (ContentQueryFunction 2).
        val result = if (viewModel.isAdult) {
            DatabaseProvider.getParametersDatabase(null).query(
                ContentQueryFunction(magazineCategoryId, offset, viewModel.downloadSortOrder.value) as (ParametersDatabase) -> Any?, null
            )
        } else NetworkManager.request(
            PurchasedMagazineListFetcher(magazineCategoryId, offset, viewModel.getSortOrder(), null) as suspend () -> Any?,
            ResponseMapper5.purchasedMagazineList
        )
        result.observeOnce(viewLifecycleOwner, ViewerCallback(4, this, true))
    }

    /** Newest first and oldest first take turns (the saved-issue order in free mode); the list loads again. */
    private fun changeSortOrder() {
        val viewModel = purchasedMagazineViewModel
        if (viewModel.isAdult) {
            viewModel.downloadSortOrder.value = if (viewModel.downloadSortOrder.value == DownloadSortOrder.DL_DATE_DESC) {
                DownloadSortOrder.DL_DATE_ASC
            } else {
                DownloadSortOrder.DL_DATE_DESC
            }
        } else {
            viewModel.sortOrder.value = if (viewModel.sortOrder.value == SortOption.RELEASE_DATE_DESC) {
                SortOption.RELEASE_DATE_ASC
            } else {
                SortOption.RELEASE_DATE_DESC
            }
        }
        viewModel.comicList.value = emptyList()
        viewModel.comicIds.clear()
        loadMagazines(append = false)
    }

    /** An issue's titles, as a cover on the magazine tab opens them. */
    private fun openMagazine(magazineId: Int) {
        val titlesFragment = MagazineTitlesFragment()
        titlesFragment.arguments = bundleOf(
            "magazine_episode_magazine_category_id" to magazineCategoryId,
            "magazine_episode_magazine_id" to magazineId
        )
        interaction?.showFragment(titlesFragment)
    }

    /**
     * Saves an issue on the device: its download task (MagazineItem, as ComicDetailViewModel is a
     * volume's and EpisodeItem an episode's) joins the download queue, which runs over Wi-Fi.
     */
    private fun downloadMagazine(magazineId: Int) {
        val magazine = purchasedMagazineViewModel.comicList.value.map { it as Magazine }.firstOrNull { it.magazineId == magazineId } ?: return
        TaskQueue.enqueue(MagazineItem(magazine))
    }
}
