package app.listeners

import app.db.persistent.observeOnce
import app.viewer.DialogQueue
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * The reservation toast step of the home screen's start queue (DialogQueue type 3): waits for the
 * toast the start's comicReservationSync chose and hands it to the activity's toast layer, whose
 * ReservationToast takes the step off the queue.
 */
class ReservationToastStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        // Only /app/boot's answer chooses a toast: a start that went on through the user's details
        // (not online at the check) has none to wait for.
        if (!MageApplication.instance.activityCallbacks.isActive) return DialogQueue.removeByType(3)
        ReservationToastRepository.toastMessage.observeOnce(activity) { activity.reservationToast.value = it }
        return Unit
    }
}
