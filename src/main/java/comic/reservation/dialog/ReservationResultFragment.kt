/*
 * Shows a reservation result alert with Compose, choosing it by a state string in the fragment
 * arguments. The arguments are read lazily, with defaults when missing. The settings view model is
 * scoped to this fragment, and the title-detail view model comes from a store owner keyed by
 * volume id. The alert callbacks either dismiss, cancel the reservation through the settings view
 * model, or open another result dialog in the parent fragment manager.
 */
package comic.reservation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ComposeView
import app.ads2.createUnsafeLazy
import app.dialog.BaseDialogFragment
import app.viewmodel.DefaultViewModelFactory5 as DefaultViewModelFactory
import app.viewmodel.SettingsViewModel
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import com.calvotor.mage2.R
import ui.extensions.AppUtils as AppContextHolder

class ReservationResultFragment : BaseDialogFragment() {

	/**
	 * Missing arguments give an empty string, which matches no case in onCreateView, so no view is
	 * created.
	 */
	private val reservationState by createUnsafeLazy {
		arguments?.getString(KEY_RESERVATION_STATE) ?: ""
	}

	private val containerId by createUnsafeLazy {
		arguments?.getInt(KEY_RESERVATION_CONTAINER_ID) ?: R.id.mainActivityFrameLayout
	}

	/**
	 * Both ids default to 0 when arguments are missing and are passed unchanged to the cancel call
	 * and to the follow-up dialog.
	 */
	private val volumeId by createUnsafeLazy { arguments?.getInt(ARG_VOLUME_ID) ?: 0 }

	private val titleId by createUnsafeLazy { arguments?.getInt(ARG_TITLE_ID) ?: 0 }

	private lateinit var viewModel: SettingsViewModel

	// Scoped to the store owner registered for the volume, not to this fragment
	private lateinit var reservationViewModel: TitleDetailViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		viewModel = ViewModelProvider(
			this,
			DefaultViewModelFactory()
		)[SettingsViewModel::class.java]

		// ViewModelProvider returns the instance that owner already holds, or else builds one
		// through the factory with the volume id.
		reservationViewModel = ViewModelProvider(
			TitleDetailViewModel.getStoreOwner(volumeId),
			ComicIdViewModelFactory(volumeId, AppContextHolder.getMageApplication())
		)[TitleDetailViewModel::class.java]

		// Unknown states produce no view
		return when (reservationState) {
			"reservation_complete" ->
				ComposeView(requireContext()).apply {
					setContent {
						reservationCompleteAlert(
							onDismissRequest = outOfTimeLambda,
						)
					}
				}
			"reservation_cancel_confirm" ->
				ComposeView(requireContext()).apply {
					setContent {
						// For the cancel-confirm state, the dismiss button cancels the reservation
						// and closes this dialog, and the cancel button opens the cancel-complete
						// dialog.
						reservationCancelConfirmAlert(
							onDismissRequest = outOfTimeLambda,
							onDismissButton = cancelCompleteLambda,
							onCancelButton = cancelConfirmLambda,
						)
					}
				}
			"reservation_cancel_complete" ->
				ComposeView(requireContext()).apply {
					setContent {
						reservationCancelCompleteAlert(
							onDismissRequest = outOfTimeLambda
						)
					}
				}
			"reservation_out_of_time_error" ->
				ComposeView(requireContext()).apply {
					setContent {
						reservationOutOfTimeErrorAlert(
							onDismissRequest = outOfTimeLambda,
						)
					}
				}
			else ->
				null
		}
	}

	/**
	 * These callbacks are property initializers, so they run at construction and already exist
	 * when onCreateView passes them to setContent.
	 */
	private val outOfTimeLambda: () -> Unit = {
		dismiss()
	}

	/**
	 * This reads the lateinit viewModel, so it must not run before onCreateView.
	 */
	private val cancelCompleteLambda: () -> Unit = {
		viewModel.cancelComicReservation(
			titleId = titleId,
			volumeId = volumeId,
		)
		dismiss()
	}

	/**
	 * Opens another result dialog for the same title and volume beside this one, in the parent
	 * fragment manager, so it stays open when this dialog closes.
	 */
	private val cancelConfirmLambda: () -> Unit = {
		showReservationResultFragment(
			reservationState = ResultDialogType.CANCEL_COMPLETE.name,
			fragmentManager = parentFragmentManager,
			containerId = containerId,
			titleId = titleId,
			volumeId = volumeId,
		)
	}
}
