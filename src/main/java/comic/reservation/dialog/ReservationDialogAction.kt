/*
 * A zero-argument function whose integer kind selects one operation on the fragment. Kinds 0, 1, 5
 * and the rest read a value from the fragment's arguments. Kind 2 dismisses, kind 3 cancels a
 * reservation and then dismisses, and kind 4 reloads the title and then dismisses. Results come
 * back as Any, so callers must cast.
 */
package comic.reservation.dialog

import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.error.DispatchLambda
import app.network.NetworkManager
import app.repository.CancelComicReservation
import app.repository.ResponseMapper2

class ReservationDialogAction(private val fragment: ReservationResultFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            // A null bundle gives 0 through the elvis operator, and a missing int key also gives
            // 0.
            0 -> return fragment.getArguments()?.getInt("comic_id") ?: 0
            1 -> return fragment.getArguments()?.getString("dialog_type") ?: ""
            2 -> {
                fragment.dismissQuietly()
                return Unit
            }
            3 -> {
                val viewModel = fragment.comicReservationViewModel
                // The cancel result is not awaited: the LiveData is handed to the view model's
                // tracker and a one-shot observer, and the dialog closes right after.
                val liveData = NetworkManager.request(
                    CancelComicReservation(fragment.getContainerId(), null),
                    ResponseMapper2.reservationCancelIdentity
                )
                viewModel.requestTracker.track(liveData.toMediatorLiveData())
                liveData.observeOnce(DispatchLambda(fragment, 6))
                fragment.dismissQuietly()
                return Unit
            }
            4 -> {
                fragment.titleDetailViewModel.loadTitle()
                fragment.dismissQuietly()
                return Unit
            }
            // Kind 5 reads reservation_point. Every other unmatched kind, including negative ones,
            // reads title_id.
            5 -> return fragment.arguments?.getInt("reservation_point") ?: 0
            else -> return fragment.arguments?.getInt("title_id") ?: 0
        }
    }
}
