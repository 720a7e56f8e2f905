/*
 * Pairs a comic and title ID with a start date and a notified flag, and toString prints it as
 * ComicReservation.
 */
package app.comic

import java.util.Date

data class ComicReservation2(
    val comicId: Int,
    val titleId: Int,
    val startDate: Date,
    val isNotified: Boolean
) {
    override fun toString(): String {
        return "ComicReservation(" +
                "comicId=$comicId, " +
                "titleId=$titleId, " +
                "startDate=$startDate, " +
                "isNotified=$isNotified)"
    }
}
