/*
 * Serves as a callback that turns a serial number and a title into a reservation notification
 * shown by RemotePushReceiver. The kind fixed at construction picks both the format string and the
 * push kind code. Kinds 0 and 2 use the soon format with codes 1 and 4. Kind 1, like any other
 * value, uses the plain format, with codes 2 and 5.
 */
package app.comic.notify

import com.calvotor.mage2.R
import com.google.firebase.messaging.RemoteMessage
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import push.PushKinds

class ReservationTitleLambda(
    private val receiver: RemotePushReceiver,
    private val message: RemoteMessage,
    private val kind: Int,
) : (Int, String) -> Unit {

    /**
     * For example, with kind 2 and title T, T is formatted into the soon format, and
     * PushKinds.nameOf(4) is passed together with 4.
     */
    override fun invoke(sn: Int, title: String) {
        when (kind) {
            0 -> {
                val text = MageApplication.mageApplication.getString(R.string.reservation_notification_soon_format, title)
                receiver.showReservationNotification(
                    message, sn, PushKinds.nameOf(1), text, 1
                )
            }
            1 -> {
                val text = MageApplication.mageApplication.getString(R.string.reservation_notification_format, title)
                receiver.showReservationNotification(
                    message, sn, PushKinds.nameOf(2), text, 2
                )
            }
            2 -> {
                val text = MageApplication.mageApplication.getString(R.string.reservation_notification_soon_format, title)
                receiver.showReservationNotification(
                    message, sn, PushKinds.nameOf(4), text, 4
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2, negatives included, ends up here.
                val text = MageApplication.mageApplication.getString(R.string.reservation_notification_format, title)
                receiver.showReservationNotification(
                    message, sn, PushKinds.nameOf(5), text, 5
                )
            }
        }
    }
}
