/*
 * Serves the reservation dialog fragment in two ways, chosen by kind. Kind 0 loads the dialog data
 * from the fragment arguments. Any other kind logs a close event for the caller screen and then
 * dismisses the fragment.
 */
package comic.reservation.dialog

import android.os.Build
import analytics.AnalyticsEvent
import app.dialog.BundleUtils
import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ReservationDialogDataLambda(private val fragment: ComicReservationDialogFragment, private val kind: Int) : () -> Any {
  override operator fun invoke(): Any = when (kind) {
      0 -> {
        val arguments = fragment.arguments
        val data = if (arguments != null) {
          // From Android 13 (API 33) the data is read through BundleUtils; older versions use the
          // deprecated getParcelable with a fixed key.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleUtils.getComicReservationDialogData(arguments) as ComicReservationDialogData?
          } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<ComicReservationDialogData>("comic_reservation_dialog_data")
          }
        } else {
          null
        }
        // Null arguments and missing data both end in this throw.
        data ?: throw IllegalArgumentException("\u8cfc\u5165\u4e88\u7d04\u30c0\u30a4\u30a2\u30ed\u30b0\u8868\u793a\u306b\u5fc5\u8981\u306a\u30c7\u30fc\u30bf\u304cnull\u3067\u3059\u3002")
      }
      else -> {
        fragment.trackEvent(
          when (fragment.dialogData.callerScreen) {
            ComicReservationCallerScreen.TITLE_DETAIL -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CLOSE
            ComicReservationCallerScreen.TITLE_DETAIL_ALL -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CLOSE
            else -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CLOSE
          },
          mapOf(
            "title" to fragment.dialogData.titleId,
            "volume" to fragment.dialogData.volume,
          )
        )
        fragment.dismiss()
        // Unit is returned so that this branch matches the Any result type.
        Unit
      }
  }
}
