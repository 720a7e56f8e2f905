/*
 * Hosts the comic reservation dialog as a Compose view inside a dialog fragment.
 * ReservationDialogDataLambda kind 0 reads the dialog data lazily from the fragment arguments, and
 * the composable, the callbacks and the analytics calls all share it. onClose only dismisses,
 * while onBack goes through kind 1, which logs a close event before dismissing. Screen and open
 * events are sent in onViewCreated, after the view is built.
 */
package comic.reservation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.dialog.BaseDialogFragment
import app.ads2.createUnsafeLazy
import app.viewmodel.DefaultViewModelFactory5 as DefaultViewModelFactory
import app.viewmodel.SettingsViewModel
import app.util5.parseDate
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * [BaseDialogFragment]の派生クラス
 * マンガ予約ダイアログを表示するためのフラグメントクラス
 */

class ComicReservationDialogFragment : BaseDialogFragment(){

	/**
	 * The getter casts the value because the lambda returns Any. The first read throws
	 * IllegalArgumentException when the arguments hold no dialog data.
	 */
	private val dialogDataLazy = createUnsafeLazy(ReservationDialogDataLambda(this, 0))

	// Read from the arguments on first access
	val dialogData: ComicReservationDialogData
		get() = dialogDataLazy.value as ComicReservationDialogData

	private val dismissAction: (ComicReservationDialogData) -> Unit = { dismiss() }

	lateinit var viewModel: SettingsViewModel

	private val closeAction = ReservationDialogDataLambda(this, 1)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View =
		ViewModelProvider(
			this,
			DefaultViewModelFactory()
		)[SettingsViewModel::class.java].run {
			// viewModel is lateinit and is set only here, so reading it before onCreateView has
			// run throws.
			viewModel = this
			ComposeView(requireContext()).apply {
				setContent {
					// The start time is parsed during composition and passed to ReservationLambda
					// together with this fragment and the dialog data.
					ComicReservationDialog(
						dialogData = dialogData,
						onClose = dismissAction,
						onBack = { closeAction() },
						onReserved = ReservationLambda(this@ComicReservationDialogFragment, dialogData, parseDate(dialogData.startTime), 0),
					)
				}
			}
		}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A caller screen other than these three sends no screen or event tracking.
		when(dialogData.callerScreen) {
			ComicReservationCallerScreen.TITLE_DETAIL -> {
				trackScreen(Screen.TITLEDETAIL_COMIC_RES_DIALOG)
				trackEvent(
					AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG,
					mapOf(
						"title" to dialogData.titleId,
						"volume" to dialogData.volume,
					)
				)
			}
			ComicReservationCallerScreen.TITLE_DETAIL_ALL -> {
				trackScreen(Screen.TITLEDETAIL_COMIC_ALL_RES_DIALOG)
				trackEvent(
					AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG,
					mapOf(
						"title" to dialogData.titleId,
						"volume" to dialogData.volume,
					)
				)
			}
			ComicReservationCallerScreen.VOLUME_DETAIL -> {
				trackScreen(Screen.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG)
				trackEvent(
					AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG,
					mapOf(
						"title" to dialogData.titleId,
						"volume" to dialogData.volume,
					)
				)
			}
		}
	}
}
