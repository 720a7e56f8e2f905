/*
 * Shows a channel's back-issue magazine list in Compose and loads it from the network a page at a
 * time. onCreate builds the ListSortViewModel from the id in the arguments. onViewCreated runs the
 * first load, and the list screen calls loadBackNumbers again when it needs more rows and after
 * the sort is toggled. The items, sort order and isLoaded flag live in the view model, and
 * loadBackNumbers reads them to choose what to fetch.
 */
package app.backnumber

import analytics.AnalyticsEvent
import app.compose.SearchScaffold
import app.network.NetworkManager
import app.repository.MagazineListTask
import app.repository.ResponseMapper5
import app.data.history.SortOption
import app.data.history.SortOrder
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.repository.SwitchedLambda
import app.util3.ReleaseDateSort
import app.viewmodel.ListSortViewModelFactory
import app.viewmodel.ListSortViewModel
import app.webview.BaseToolbarFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider

class BackNumberFragment : BaseToolbarFragment() {

    lateinit var viewModel: ListSortViewModel
    private val screenDisplayMode = 3

    /**
     * Falls back to -1 only when there are no arguments at all; if the arguments lack this key,
     * Bundle.getInt gives 0.
     */
    val backNumberId: Int
        get() = arguments?.getInt("magazine_back_number_id") ?: -1


    /**
     * Does nothing once viewModel.isLoaded is set. A scroll load asks for 60 rows after the ones
     * already held, so 120 items give offset 120. A non-scroll load fetches from offset 0 as many
     * rows as are held, so the list is rebuilt rather than extended. The result is observed once
     * on viewLifecycleOwner, so this may only run while the fragment's view exists.
     */
    fun loadBackNumbers(isScroll: Boolean) {
        val data = if (isScroll) {
            if (viewModel.isLoaded) return
            val sort = viewModel.sortOrder.value
            // Picks the query value in 1..2 whose ReleaseDateSort label equals the current
            // SortOption's label; first throws if neither matches.
            val queryPair = (1..2).first {
                ReleaseDateSort.getReleaseDateSort(it) == SortOption.values()[sort.code].label
            }
            val offset = viewModel.items.value.size
            val result = NetworkManager.request(MagazineListTask(viewModel.channelId, 60, offset, queryPair, null) as suspend () -> Any?, ResponseMapper5.magazineList)
            viewModel.sessionSource.observe(result.toMediatorLiveData())
            result
        } else {
            if (viewModel.isLoaded) return
            val sort = viewModel.sortOrder.value
            val queryId = (1..2).first {
                ReleaseDateSort.getReleaseDateSort(it) == SortOption.values()[sort.code].label
            }
            val size = viewModel.items.value.size
            // an empty list starts with a default page of 60
            val offset = if (size == 0) 60 else size
            val result = NetworkManager.request(MagazineListTask(viewModel.channelId, offset, 0, queryId, null) as suspend () -> Any?, ResponseMapper5.magazineList)
            viewModel.sessionSource.observe(result.toMediatorLiveData())
            result
        }
        data.observeOnce(viewLifecycleOwner, BackNumberLoadCallback(3, this, isScroll))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the factory and backNumberId are only used
        // when none exists yet. It must be set here, before onViewCreated starts loading.
        viewModel = ViewModelProvider(
            this,
            ListSortViewModelFactory(backNumberId)
        )[ListSortViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view leaves its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
               SearchScaffold(
                    onRefresh = null,
                    hideSearchToolbar = false,
                    hideTabContent = false,
                    hideFooterBar = false, hideTagBar = false, hasMainPadding = false,
                    content = {
                        MagazineListScreen(
                            viewModel,
                            {
                                // Flips between OLDEST and NEWEST before the reload, because
                                // loadBackNumbers builds its query from this value.
                                val sort = viewModel.sortOrder.value

                                when (sort) {
                                    SortOrder.OLDEST -> {
                                        viewModel.sortOrder.value = SortOrder.NEWEST
                                    }

                                    SortOrder.NEWEST -> {
                                        viewModel.sortOrder.value = SortOrder.OLDEST
                                    }
                                }

                                // Clearing first makes the reload take the empty-list branch and
                                // request the default first page, the finished list no more.
                                viewModel.items.value = listOf()
                                viewModel.isLoaded = false
                                loadBackNumbers(false)

                            },
                            { SwitchedLambda(this@BackNumberFragment, 17)(it) },
                            { loadBackNumbers(true) }
                        )
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First load: with no items yet, this asks for the default 60 rows from offset 0.
        loadBackNumbers(isScroll = false)
        trackScreen(this, 32)
        trackEvent(AnalyticsEvent.SV_MAG_BACKNUMBER, null)
    }

    override fun onPause() {
        super.onPause()
        interaction?.pause()
    }

    override val displayMode: Int
        get() = screenDisplayMode
}
