/*
 * Hosts a Compose history screen with tabs, backed by a fragment-scoped view model that
 * onCreateView resets each time the view is built. onCreateView clears repository states, counts
 * and lists, sets the selected tab (held in pageSize) to 0, calls refresh, and then wires the tab,
 * load-more, item and link callbacks into a ComposeView. onViewCreated loads the selected tab and
 * observes five live lists, handing each emission to ReservationHistoryCallback with its own
 * numeric selector. loadHistoryForTab serves both the first load and later tab changes.
 * useHistoryViewModel must be assigned in onCreateView before onViewCreated or any callback reads
 * it.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.ui.support.observeLiveData
import app.history.ui.Content as UseHistoryScreen
import app.viewmodel.PointTicketViewModel
import app.viewmodel.DashboardViewModel as UseHistoryViewModel
import com.moloco.sdk.internal.publisher.Navigation
import kotlinx.collections.immutable.persistentListOf
import app.saveaccount.SaveAccountFragment
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class UseHistoryFragment : BaseToolbarFragment() {

    override val displayMode = 3

    /**
     * Assigned in onCreateView; the lambdas below read it, so none of them may run earlier.
     */
    lateinit var useHistoryViewModel: UseHistoryViewModel

    private val onCloseClicked: () -> Unit = {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * pageSize holds the selected tab position here, and the load-more handler reads it back.
     */
    private val onPageSelected: (Int) -> Unit = { position ->
        useHistoryViewModel.pageSize = position
        loadHistoryForTab(position)
    }

    /**
     * A new ReservationHistoryCallback is built per call with selector 0 for load-more and 1 for
     * item clicks.
     */
    private val onRequestLoadMore: (Int) -> Unit = { position ->
        ReservationHistoryCallback(this, 0)(position)
    }

    private val onItemClicked: (Any?) -> Unit = { item ->
        ReservationHistoryCallback(this, 1)(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        interaction?.setToolbarTitle(resources.getString(R.string.toolbar_title_use_history))

        /**
         * 各履歴の読み込み状態・ページ数・リストを初期化
         */
        val viewModel = ViewModelProvider(this).get(UseHistoryViewModel::class.java)
        val userRepository = viewModel.userRepository
        // The view model can outlive the view, so these resets run on every onCreateView and not
        // only on the first one.
        userRepository.magazineListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        userRepository.noticeListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        userRepository.categoryListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        viewModel.ticketRepository.dataLive.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        viewModel.pointRepository.dataLive.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        viewModel.pointsCount = 0
        viewModel.ticketsCount = 0
        viewModel.purchasesCount = 0
        viewModel.subscriptionsCount = 0
        viewModel.reservationsCount = 0
        viewModel.pointsState.value = persistentListOf<Any>()
        viewModel.ticketsState.value = persistentListOf<Any>()
        viewModel.purchasesState.value = persistentListOf<Any>()
        viewModel.subscriptionsState.value = persistentListOf<Any>()
        viewModel.reservationsState.value = persistentListOf<Any>()
        // Selects tab 0 before refresh and before onViewCreated loads the selected tab.
        viewModel.pageSize = 0
        viewModel.refresh()
        useHistoryViewModel = viewModel

        // Fragment-scoped like the history model and passed to the screen as rankingViewModel.
        val reservationViewModel =
            ViewModelProvider(this).get(PointTicketViewModel::class.java)

        val composeView = ComposeView(requireContext())
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
        // does not outlive the view it belongs to.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Load-more forwards only when atEnd is true, passing the selected tab; for example,
            // with tab 2 selected and atEnd true the call is onRequestLoadMore(2).
            UseHistoryScreen(
                useHistoryViewModel = useHistoryViewModel,
                rankingViewModel = reservationViewModel,
                onTabSelected = onPageSelected,
                onLoadMore = { atEnd -> if (atEnd) onRequestLoadMore(useHistoryViewModel.pageSize) },
                onReservationItemClicked = onItemClicked,
                onSaveAccountLinkClicked = { Navigation.showFragment(interaction, SaveAccountFragment()) }
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 初期データ読み込みのため選択中のタブを読み込む
         */
        loadHistoryForTab(useHistoryViewModel.pageSize)

        /**
         * 利用経験値対応
         */
        useHistoryViewModel.pointsLive.observeLiveData(viewLifecycleOwner) {
            // Each observer is bound to viewLifecycleOwner, so it is removed with the view and
            // added again in the next onViewCreated; selectors 3 to 7 each match one stream.
            ReservationHistoryCallback(this, 3)(it)
        }

        /**
         * チケット利用履歴対応
         */
        useHistoryViewModel.ticketsLive.observeLiveData(viewLifecycleOwner) {
            ReservationHistoryCallback(this, 4)(it)
        }

        /**
         * 購入履歴対応
         */
        useHistoryViewModel.purchasesLive.observeLiveData(viewLifecycleOwner) {
            ReservationHistoryCallback(this, 5)(it)
        }

        /**
         * 定期購読履歴対応
         */
        useHistoryViewModel.subscriptionsLive.observeLiveData(viewLifecycleOwner) {
            ReservationHistoryCallback(this, 6)(it)
        }

        useHistoryViewModel.reservationsLive.observeLiveData(viewLifecycleOwner) {
            ReservationHistoryCallback(this, 7)(it)
        }

    }

    /**
     * 未読み込みのタブのみ先頭ページを読み込む
     */
    fun loadHistoryForTab(position: Int) {
        // Only positions 0 to 4 act and any other value does nothing. Each branch requests page 0
        // only while its data is null, then hands that LiveData to errorHandler. A repeat call
        // before data arrives issues another request and another errorHandler registration.
        when (position) {
            0 -> {
                val repository = useHistoryViewModel.userRepository
                if (repository.magazineListLiveData.value?.data == null) {
                    repository.loadMoreMagazines(0)
                    useHistoryViewModel.errorHandler.observe(repository.magazineListLiveData.toMediatorLiveData())
                }
            }
            1 -> {
                val repository = useHistoryViewModel.userRepository
                if (repository.noticeListLiveData.value?.data == null) {
                    repository.loadMoreNotices(0)
                    useHistoryViewModel.errorHandler.observe(repository.noticeListLiveData.toMediatorLiveData())
                }
            }
            // Tabs 2 and 3 follow the same null check on separate repositories, loading with
            // prependNewerItems and prependOlderItems respectively.
            2 -> {
                val repository = useHistoryViewModel.ticketRepository
                if (repository.liveData.value?.data == null) {
                    repository.prependNewerItems(0)
                    useHistoryViewModel.errorHandler.observe(repository.liveData.toMediatorLiveData())
                }
            }
            3 -> {
                val repository = useHistoryViewModel.pointRepository
                if (repository.liveData.value?.data == null) {
                    repository.prependOlderItems(0)
                    useHistoryViewModel.errorHandler.observe(repository.liveData.toMediatorLiveData())
                }
            }
            // Tab 4 goes back to userRepository, using its category list and loadMoreCategories.
            4 -> {
                val repository = useHistoryViewModel.userRepository
                if (repository.categoryListLiveData.value?.data == null) {
                    repository.loadMoreCategories(0)
                    useHistoryViewModel.errorHandler.observe(repository.categoryListLiveData.toMediatorLiveData())
                }
            }
        }
    }
}
