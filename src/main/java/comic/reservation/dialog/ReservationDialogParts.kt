/*
 * Builds the comic reservation dialogs and their results. VolumeStatusObserver reads a reservation
 * status answer and opens one of two fragments: ComicReservationDialogFragment with the volume's
 * dialog data, or ReservationResultFragment asking to confirm a cancel. ComicReservationDialog
 * sends the reservation request. Its answer either goes to onReserved, opens a
 * ReservationResultFragment through showReservationResultFragment, or shows a toast. The argument
 * keys and ResultDialogType states here are the values those fragments receive in their bundles.
 * The message alerts share one private composable.
 */
package comic.reservation.dialog

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.CancelComicReservation
import app.repository.ComicReservationCall
import app.repository.ResponseMapper2
import app.viewmodel.SettingsViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import app.deeplink.ToolbarController

/** The screen that opened the reservation dialog (ComicReservationDialogData.callerScreen). */
object ComicReservationCallerScreen {
    const val TITLE_DETAIL = 1
    const val TITLE_DETAIL_ALL = 2
    const val VOLUME_DETAIL = 3
}

/** The reservation dialog's screen numbers for EventDispatcher.trackScreen. */
object Screen {
    const val TITLEDETAIL_COMIC_RES_DIALOG = 64
    const val TITLEDETAIL_COMIC_ALL_RES_DIALOG = 65
    const val TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG = 66
}

// ReservationResultFragment's argument keys, as ReservationActionLambda writes them.
const val KEY_RESERVATION_STATE = "dialog_type"
const val KEY_RESERVATION_CONTAINER_ID = "container_id"
const val ARG_VOLUME_ID = "comic_id"
const val ARG_TITLE_ID = "title_id"

/** The result dialog's states under their argument values. */
enum class ResultDialogType(val state: String) {
    /**
     * Callers may refer to a state by its enum name or by its state string;
     * showReservationResultFragment turns the name into the state string.
     */
    COMPLETE("reservation_complete"),
    CANCEL_CONFIRM("reservation_cancel_confirm"),
    CANCEL_COMPLETE("reservation_cancel_complete"),
    OUT_OF_TIME_ERROR("reservation_out_of_time_error"),
}

fun showReservationResultFragment(
    reservationState: String,
    fragmentManager: FragmentManager,
    containerId: Int,
    titleId: Int,
    volumeId: Int,
) {
    val fragment = ReservationResultFragment()
    fragment.arguments = Bundle().apply {
        // The string is matched against the enum names. For example, "COMPLETE" is stored as
        // "reservation_complete". A string that matches no name, such as "reservation_complete"
        // itself, is stored unchanged.
        putString(KEY_RESERVATION_STATE, ResultDialogType.values().firstOrNull { it.name == reservationState }?.state ?: reservationState)
        putInt(KEY_RESERVATION_CONTAINER_ID, containerId)
        putInt(ARG_TITLE_ID, titleId)
        putInt(ARG_VOLUME_ID, volumeId)
    }
    // The fragment tag is reservationState exactly as passed, not the mapped state string. So
    // "COMPLETE" tags the fragment "COMPLETE".
    fragment.show(fragmentManager, reservationState)
}

/** Sends the cancellation (POST /comic/reservation/cancel); the volume's status is fetched again on the next open. */
fun SettingsViewModel.cancelComicReservation(titleId: Int, volumeId: Int) {
    // The request is built from volumeId alone. observeOnce has an empty body, so nothing on
    // screen reacts to the answer here.
    NetworkManager.request(CancelComicReservation(volumeId, null) as suspend () -> Any?, ResponseMapper2.reservationCancelIdentity as (Any?) -> Any?)
        .observeOnce { }
}

/** ReservationActionLambda's kind 0 moved out: the status answer opens the reservation dialog (badge 4) or the cancel confirmation (badge 5). */
class VolumeStatusObserver(private val volume: String, private val callerScreen: Int, private val toolbarController: ToolbarController?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // This accepts either a LoadingInfo wrapping the response or the bare response. Anything
        // else, including a LoadingInfo whose data is null, returns Unit and shows nothing.
        val response = ((value as? LoadingInfo<*>)?.data ?: value) as? ComicReservationStatusResponse ?: return Unit
        val reservationStatusResponse = response
        // A badge other than 4 or 5 opens no dialog.
        when (reservationStatusResponse.badge) {
            4 -> {
                // volume and callerScreen come from the observer's constructor. Every other field
                // is copied from the response.
                val dialogData = ComicReservationDialogData(reservationStatusResponse.comicId, reservationStatusResponse.titleId, reservationStatusResponse.comicName, reservationStatusResponse.authorText, reservationStatusResponse.coverImageUrl, reservationStatusResponse.accountPoint, reservationStatusResponse.point, reservationStatusResponse.startTime, reservationStatusResponse.pointBack, reservationStatusResponse.campaignText, volume, callerScreen)
                val dialogFragment = ComicReservationDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("comic_reservation_dialog_data", dialogData)
                dialogFragment.arguments = bundle
                // When toolbarController is null, the dialog is built but never shown.
                toolbarController?.showDialog(dialogFragment)
            }

            5 -> {
                val resultFragment = ReservationResultFragment()
                val bundle = Bundle()
                // These literal keys equal KEY_RESERVATION_STATE, ARG_VOLUME_ID, ARG_TITLE_ID and
                // CANCEL_CONFIRM's state. "reservation_point" has no constant. Unlike
                // showReservationResultFragment, this path writes no container id.
                bundle.putString("dialog_type", "reservation_cancel_confirm")
                bundle.putInt("comic_id", reservationStatusResponse.comicId)
                bundle.putInt("title_id", reservationStatusResponse.titleId)
                bundle.putInt("reservation_point", reservationStatusResponse.point)
                resultFragment.arguments = bundle
                toolbarController?.showDialog(resultFragment)
            }
        }
        return Unit
    }
}

/**
 * The reservation dialog: the volume, its points and the day it comes out. Reserve sends
 * POST /comic/reservation and shows the result (reserved, or out already); a refusal's message
 * shows as a toast. onBack closes it.
 */
@Composable
fun ComicReservationDialog(
    dialogData: ComicReservationDialogData,
    onClose: (ComicReservationDialogData) -> Unit,
    onBack: () -> Unit,
    onReserved: ((LoadingInfo<*>) -> Any?)? = null,
) {
    // activity is null when the context is not a FragmentActivity. In that case the reserve answer
    // leads to neither a result fragment nor a toast.
    val activity = LocalContext.current as? FragmentActivity
    // Tapping outside the dialog or pressing back calls onBack, the same as the Close button.
    // Reserve calls onClose right after starting the request, before its answer arrives. A null
    // pointBack is sent as 0.
    AlertDialog(
        onDismissRequest = onBack,
        title = { Text(dialogData.comicName) },
        text = {
            Column {
                Text(dialogData.authorText)
                Text(stringResource(R.string.reservation_period, dialogData.startTime))
                // This shows the label, a colon and the point count, for example "<label>: 300 pt"
                // when point is 300.
                Text(stringResource(R.string.reservation_point) + ": " + dialogData.point + " pt")
                Text(stringResource(R.string.comic_reservation_owned_point, dialogData.accountPoint.toString()))
            }
        },
        confirmButton = {
            TextButton(onClick = {
                NetworkManager.request(ComicReservationCall(dialogData.comicId, dialogData.point, dialogData.pointBack ?: 0, null) as suspend () -> Any?, { it })
                    .observeOnce { info ->
                        val fragmentManager = activity?.supportFragmentManager
                        // The fragment's result (ReservationLambda 0) saves the reservation on the device and shows its dialog.
                        onReserved?.invoke(info)
                        // When onReserved is given, it handles a success and nothing more happens
                        // here. A failure still falls through to the toast. Without onReserved,
                        // only a success opens the result fragment.
                        if (onReserved != null && info.status == ResultStatus.SUCCESS) Unit
                        else if (info.status == ResultStatus.SUCCESS && fragmentManager != null) {
                            // COMPLETE.name is mapped to "reservation_complete" for the argument.
                            // The result fragment goes into mainActivityFrameLayout.
                            showReservationResultFragment(ResultDialogType.COMPLETE.name, fragmentManager, R.id.mainActivityFrameLayout, dialogData.titleId, dialogData.comicId)
                        } else if (activity != null) {
                            // fragmentManager comes from activity, so a success with no fragment
                            // manager also has no activity and shows nothing. A null message shows
                            // an empty toast.
                            Toast.makeText(activity, info.message ?: "", Toast.LENGTH_LONG).show()
                        }
                    }
                onClose(dialogData)
            }) { Text(stringResource(R.string.reservation_reserve_button)) }
        },
        dismissButton = { TextButton(onClick = onBack) { Text(stringResource(R.string.close)) } },
    )
}

/**
 * The three alerts differ only in their message resource. Each one has a single OK button that
 * dismisses it.
 */
@Composable
fun reservationCompleteAlert(onDismissRequest: () -> Unit) =
    ReservationMessageAlert(stringResource(R.string.reservation_done_message), onDismissRequest)

@Composable
fun reservationCancelCompleteAlert(onDismissRequest: () -> Unit) =
    ReservationMessageAlert(stringResource(R.string.reservation_cancel_message), onDismissRequest)

@Composable
fun reservationOutOfTimeErrorAlert(onDismissRequest: () -> Unit) =
    ReservationMessageAlert(stringResource(R.string.reservation_out_of_time_message), onDismissRequest)

/** Cancel asks first: the cancel button shows the cancel's message (onCancelButton) and cancels the reservation (onDismissButton), Back only closes. */
@Composable
fun reservationCancelConfirmAlert(onDismissRequest: () -> Unit, onDismissButton: () -> Unit, onCancelButton: () -> Unit) {
    // Cancel calls onCancelButton first, then onDismissButton. Back and tapping outside both call
    // only onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(stringResource(R.string.reservation_cancel_confirm_message)) },
        confirmButton = { TextButton(onClick = { onCancelButton(); onDismissButton() }) { Text(stringResource(R.string.reservation_cancel_button)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.dialog_reservation_back)) } },
    )
}

@Composable
private fun ReservationMessageAlert(message: String, onDismissRequest: () -> Unit) {
    // There is no dismiss button. OK and tapping outside both end in onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.dialog_btn_ok)) } },
    )
}
