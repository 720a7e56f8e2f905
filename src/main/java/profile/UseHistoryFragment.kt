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
import app.viewmodel.DefaultViewModelFactory
import app.viewmodel.ReservationViewModel
import app.viewmodel.ReservationViewModelFactory
import app.viewmodel.UseHistoryViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class UseHistoryFragment : BaseToolbarFragment() {

    override val displayMode = 3

    private lateinit var useHistoryViewModel: UseHistoryViewModel

    private val onCloseClicked: () -> Unit = {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private val onPageSelected: (Int) -> Unit = { position ->
        useHistoryViewModel.selectedTab = position
        loadHistoryForTab(position)
    }

    private val onRequestLoadMore: (Int) -> Unit = { position ->
        useHistoryViewModel.loadMore(position)
    }

    private val onItemClicked: (Any?) -> Unit = { item ->
        useHistoryViewModel.selectedHistory.value = item
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        interaction?.setToolbarTitle(resources.getString(R.string.toolbar_title_use_history))

        /**
         * 各履歴の読み込み状態・ページ数・リストを初期化
         */
        val viewModel = ViewModelProvider(this, DefaultViewModelFactory()).get(UseHistoryViewModel::class.java)
        val userRepository = viewModel.userRepository
        // Every status is reset to SUCCESS before anything loads, so the screen does not start
        // with a LOADING or error state left over from an earlier visit.
        userRepository.pointHistoryStatus.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        userRepository.ticketHistoryStatus.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        userRepository.reservationHistoryStatus.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        viewModel.purchaseHistoryRepository.status.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        viewModel.subscriptionHistoryRepository.status.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        // Paging counters restart at 0 because the first page is fetched again with page 0 in
        // loadHistoryForTab.
        viewModel.pointPage = 0
        viewModel.ticketPage = 0
        viewModel.purchasePage = 0
        viewModel.subscriptionPage = 0
        viewModel.reservationPage = 0
        // Lists are emptied so items from an earlier visit do not show before the first page
        // arrives.
        viewModel.pointItems.value = ArrayList()
        viewModel.ticketItems.value = ArrayList()
        viewModel.purchaseItems.value = ArrayList()
        viewModel.subscriptionItems.value = ArrayList()
        viewModel.reservationItems.value = ArrayList()
        // Clears any history item selected during an earlier visit.
        viewModel.selectedHistory.value = null
        // Runs only after all the resets, so it works on the cleared state.
        viewModel.initialize()
        // The click and page callbacks read this lateinit field. They are only called from the
        // composition, which is built after this assignment.
        useHistoryViewModel = viewModel

        val reservationViewModel =
            ViewModelProvider(this, ReservationViewModelFactory()).get(ReservationViewModel::class.java)

        val composeView = ComposeView(requireContext())
        // Disposes the composition with the view tree's lifecycle, so a recreated fragment view
        // gets a new composition instead of keeping the old one.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            UseHistoryScreen(
                useHistoryViewModel = useHistoryViewModel,
                reservationViewModel = reservationViewModel,
                onPageSelected = onPageSelected,
                onRequestLoadMore = onRequestLoadMore,
                onItemClicked = onItemClicked,
                onCloseClicked = onCloseClicked
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 初期データ読み込みのため選択中のタブを読み込む
         */
        loadHistoryForTab(useHistoryViewModel.selectedTab)

        /**
         * 利用経験値対応
         */
        useHistoryViewModel.pointsLiveCopy.observeLiveData(viewLifecycleOwner) {
            // The screen reads the item lists, so each observed source is copied into its list.
            // Observing with viewLifecycleOwner stops the copies when the view is destroyed.
            useHistoryViewModel.pointItems.value = it
        }

        /**
         * チケット利用履歴対応
         */
        useHistoryViewModel.ticketsLive.observeLiveData(viewLifecycleOwner) {
            useHistoryViewModel.ticketItems.value = it
        }

        /**
         * 購入履歴対応
         */
        useHistoryViewModel.purchasesLive.observeLiveData(viewLifecycleOwner) {
            useHistoryViewModel.purchaseItems.value = it
        }

        /**
         * 定期購読履歴対応
         */
        useHistoryViewModel.subscriptionsLive.observeLiveData(viewLifecycleOwner) {
            useHistoryViewModel.subscriptionItems.value = it
        }

        useHistoryViewModel.reservationsLive.observeLiveData(viewLifecycleOwner) {
            useHistoryViewModel.reservationItems.value = it
        }

    }

    /**
     * 未読み込みのタブのみ先頭ページを読み込む
     */
    fun loadHistoryForTab(position: Int) {
        // Tab positions map to 0 point, 1 ticket, 2 purchase, 3 subscription and 4 reservation.
        // Any other position does nothing.
        when (position) {
            0 -> {
                val repository = useHistoryViewModel.userRepository
                // A tab that already holds data is not fetched again, so switching back and forth
                // does not repeat the first-page request or add another loading source.
                if (repository.pointHistory.value?.data == null) {
                    // Page 0 is the first page. Later pages come from loadMore.
                    repository.loadPointHistory(0)
                    useHistoryViewModel.loadingStatus.addSource(repository.pointHistory.toMediatorLiveData())
                }
            }
            1 -> {
                val repository = useHistoryViewModel.userRepository
                if (repository.ticketHistory.value?.data == null) {
                    repository.loadTicketHistory(0)
                    useHistoryViewModel.loadingStatus.addSource(repository.ticketHistory.toMediatorLiveData())
                }
            }
            2 -> {
                val repository = useHistoryViewModel.purchaseHistoryRepository
                if (repository.history.value?.data == null) {
                    repository.loadPurchases(0)
                    useHistoryViewModel.loadingStatus.addSource(repository.history.toMediatorLiveData())
                }
            }
            3 -> {
                val repository = useHistoryViewModel.subscriptionHistoryRepository
                if (repository.history.value?.data == null) {
                    repository.loadSubscriptions(0)
                    useHistoryViewModel.loadingStatus.addSource(repository.history.toMediatorLiveData())
                }
            }
            4 -> {
                val repository = useHistoryViewModel.userRepository
                if (repository.reservationHistory.value?.data == null) {
                    repository.loadReservationHistory(0)
                    useHistoryViewModel.loadingStatus.addSource(repository.reservationHistory.toMediatorLiveData())
                }
            }
        }
    }
}
