/*
 * Holds reusable selector lambdas that read the title ID, the comic ID and the release or
 * reservation start date from LatestReleaseComic and LatestReservationComic. They fit the
 * titleKeySelector, idKeySelector and dateKeySelector parameters of
 * ReservationToastRepository.buildToastNotices. Each Alt selector reads the same property as its
 * counterpart.
 */
package app.listeners

import androidx.activity.OnBackPressedCallback
import com.calvotor.mage2.generated.model.LatestReleaseComic
import com.calvotor.mage2.generated.model.LatestReservationComic

abstract class LatestComicSelector{
    companion object {
        /**
         * Accepts an OnBackPressedCallback, does nothing with it and returns Unit.
         */
        val backPressedCallbackSelector = { callback: OnBackPressedCallback -> }
        val releaseTitleIdSelector = { comic: LatestReleaseComic -> comic.titleId }
        val releaseComicIdSelector = { comic: LatestReleaseComic -> comic.comicId }
        val releaseDateSelector = { comic: LatestReleaseComic -> comic.releaseDate }
        val releaseTitleIdAltSelector = { comic: LatestReleaseComic -> comic.titleId }
        val releaseComicIdAltSelector = { comic: LatestReleaseComic -> comic.comicId }
        val releaseDateAltSelector = { comic: LatestReleaseComic -> comic.releaseDate }
        val reservationTitleIdSelector = { reservation: LatestReservationComic -> reservation.titleId }
        val reservationComicIdSelector = { reservation: LatestReservationComic -> reservation.comicId }
        /**
         * Reservations are dated by reservationStartDate rather than by a release date.
         */
        val reservationStartDateSelector = { reservation: LatestReservationComic -> reservation.reservationStartDate }
        val reservationTitleIdAltSelector = { reservation: LatestReservationComic -> reservation.titleId }
        val reservationComicIdAltSelector = { reservation: LatestReservationComic -> reservation.comicId }
        val reservationStartDateAltSelector = { reservation: LatestReservationComic -> reservation.reservationStartDate }
    }
}
