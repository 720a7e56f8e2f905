/*
 * Shows the full comic list for one title in a ComposeView. onCreateView obtains a
 * TitleDetailViewModel for the title id, starts loading it and renders ComicListScreen with the
 * callbacks held in this fragment's fields. onViewCreated binds the toolbar title and logs the
 * screen. The callbacks log analytics and then push a fragment, open the viewer or start a
 * reservation. viewModel is assigned in onCreateView, so anything that reads it needs that call to
 * have run first.
 */
package app.comic.list

import comic.reservation.dialog.ComicReservationCallerScreen
import comic.reservation.dialog.sendVolume
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ads2.createUnsafeLazy
import app.comic.SortOrder
import androidx.fragment.app.Fragment
import app.comic.bulkpurchase.BulkPurchaseFragment
import app.titledetail2.ComicDetailFragment
import app.data.history.PlanTier
import app.theme.AppTheme
import app.ui.support.observeLiveData
import app.viewer.ViewerLauncher
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import analytics.AnalyticsEvent
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.ComicDetail
import ui.extensions.AppUtils

class TitleDetailFragment : BaseToolbarFragment() {

    private val layoutId = 3
    override val displayMode: Int = layoutId

    /**
     * Read once, on first access through titleId. It yields -1 only when the fragment has no
     * arguments, since Bundle.getInt returns 0 for a missing key.
     */
    private val titleIdLazy = createUnsafeLazy {
        arguments?.getInt(ARG_TITLE_ID) ?: -1
    }
    private val titleId: Int by titleIdLazy

    /**
     * Passed to the list as onClickEvdaNor. It logs the bulk-purchase event and then, only while
     * an interaction is attached, opens BulkPurchaseFragment for this title.
     */
    private val titleIdProvider: () -> Unit = {
        trackEvent(
            AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BULKP,
            mapOf("title" to titleId)
        )
        interaction?.let { interaction ->
            val bundle = Bundle().apply {
                putInt("title_id", titleId)
            }
            val bulkPurchaseFragment = BulkPurchaseFragment().apply {
                arguments = bundle
            }
            Navigation.showFragment(interaction, bulkPurchaseFragment, false, 6)
        }
    }

    /**
     * Opens ComicDetailFragment with the title id plus the tapped comic's id and volume, so it can
     * open at that comic. Without an interaction it does nothing.
     */
    private val onComicClick: (ComicDetail) -> Unit = { comic ->
        interaction?.let { interaction ->
            val bundle = Bundle().apply {
                putInt("title_id", titleId)
                putInt("open_comic_id", comic.comicId)
                putString("open_comic_volume", comic.volume)
            }
            val comicDetailFragment = ComicDetailFragment().apply {
                arguments = bundle
            }
            Navigation.showFragment(interaction, comicDetailFragment, false, 6)
        }
    }

    /**
     * Runs only while attached to a context. The new order goes to the view model's sortType
     * first, so the screen reacts, and is then saved under this title id.
     */
    private val onSortChanged: (SortOrder) -> Unit = { sortOrder ->
        context?.let {
            val currentTitleId = titleId
            viewModel.sortType.value = sortOrder
            viewModel.repositoryHolder.saveSortOrder(currentTitleId, sortOrder, it)
        }
    }

    /**
     * Badges 1, 2 and 3 log the buy, free and bought events. Any other badge logs nothing, and the
     * viewer opens for the comic in every case.
     */
    private val onBadgeClick: (ComicDetail) -> Unit = { comic ->
        when (comic.badge) {
            2 -> {
                trackEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_ALL_FREE,
                    mapOf("title" to titleId, "volume" to comic.volume)
                )
            }
            3 -> {
                trackEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BOUGHT,
                    mapOf("title" to titleId, "volume" to comic.volume)
                )
            }
            1 -> {
                trackEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_ALL_BUY,
                    mapOf("title" to titleId, "volume" to comic.volume)
                )
            }
        }
        ViewerLauncher.openComicDetail(comicDetail = comic)
    }

    /**
     * Logs the try event, then opens the viewer by comic id with the TRIAL plan tier.
     */
    private val onTryClick: (ComicDetail) -> Unit = { comic ->
        trackEvent(
            AnalyticsEvent.TITLEDETAIL_COMIC_ALL_TRY,
            mapOf("title" to titleId, "volume" to comic.volume)
        )
        ViewerLauncher.openComicById(comic.comicId, planTier = PlanTier.TRIAL)
    }

    /**
     * Does nothing when reservationPoint is null. Badge 4 logs the reservation-click event and
     * badge 5 the cancel event. Other badges log nothing but still reach sendVolume. The logged
     * title here comes from the comic, not from this fragment.
     */
    private val onReservationClick: (ComicDetail) -> Unit = { comic ->
        comic.reservationPoint?.let { reservationPoint ->
            val point = reservationPoint.toInt()
            val reserved = comic.badge == 5
            val waiting = comic.badge == 4
            val event = when {
                waiting -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_CLICK_RES
                reserved -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CANCEL
                else -> null
            }
            if (event != null) {
                trackEvent(
                    event,
                    mapOf("title" to comic.titleId, "volume" to comic.volume)
                )
            }
            sendVolume(interaction, comic.comicId, point, comic.volume, ComicReservationCallerScreen.TITLE_DETAIL_ALL)
        }
    }

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TitleDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to the store owner returned for this title id rather than to the
        // fragment, and the factory receives the same id.
        val owner = TitleDetailViewModel.getStoreOwner(titleId)
        val factory = ComicIdViewModelFactory(titleId, AppUtils.getMageApplication())
        viewModel = ViewModelProvider(owner, factory)[TitleDetailViewModel::class.java]
        viewModel.loadTitle()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(null, false, false, false, false, false) {
                    // As with titleId, -1 appears only when there are no arguments, because a
                    // missing key yields 0.
                    val firstItemId = arguments?.getInt(ARG_COMIC_ID_TO_JUMP_FIRST) ?: -1
                    ComicListScreen(
                        viewModel = viewModel,
                        comicId = firstItemId,
                        onClickSort = onSortChanged,
                        onClickEvdaNor = titleIdProvider,
                        onClickComicDetail = onComicClick,
                        onClickTrialReading = onTryClick,
                        onClickComicLaunchViewer = onBadgeClick,
                        onClickReservationButton = onReservationClick
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any previous title so none is shown until titleNameLiveData delivers a name.
        interaction?.setTitle("")
        viewModel.titleNameLiveData.observeLiveData(viewLifecycleOwner) { titleName: String ->
            interaction?.setTitle(titleName)
        }

        BaseToolbarFragment.trackScreen(this, 45)
        trackEvent(
            AnalyticsEvent.TITLEDETAIL_COMIC_ALL,
            mapOf("title" to titleId)
        )
    }

    companion object {
        private const val ARG_TITLE_ID = "titleId"
        private const val ARG_COMIC_ID_TO_JUMP_FIRST = "comic_id_to_jump_first"
    }
}
