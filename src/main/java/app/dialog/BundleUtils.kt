package app.dialog

import android.os.Bundle
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/** Typed reads of dialog arguments (API 33 and later). */
object BundleUtils {
    fun getComicReservationDialogData(arguments: Bundle): ComicReservationDialogData? =
        arguments.getParcelable("comic_reservation_dialog_data", ComicReservationDialogData::class.java)
}
