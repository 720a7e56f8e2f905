/*
 * Keeps an in-memory list of favorite titles and answers add, remove and ticket-recovery questions
 * against it. All three methods read the shared favoriteTitles list, but none of them appends to
 * it. addFavorite picks one of two asynchronous calls by membership and observes its result once
 * through FavoriteCallbacks. removeFavorite rewrites the list in place and reports the new size.
 * checkTicketRecoverable compares each entry's recover time with the stored bookcase display time.
 */
package app.viewer

import app.network.Clock2
import app.db.persistent.observeOnce
import app.prefs.AppPreferences
import app.repository.AddFavorite
import app.repository.FavoriteRepository
import app.tracking.EventDispatcher
import app.ui.compose.FavoriteCallbacks
import app.network.NetworkManager
import app.util5.parseDate
import com.calvotor.mage2.generated.model.FavoriteTitle
import java.util.Date
import java.util.TimeZone

object FavoriteTitles {
    /**
     * Resolved on the first read of value, which happens in addFavorite; selector 4 yields the
     * tracker's favoriteRepository.
     */
    val repository = lazy(ValueSupplier.FAVORITE_TITLES_REPOSITORY)
    val favoriteTitles = ArrayList<FavoriteTitle>()

    fun addFavorite(titleId: Int, successCallback: () -> Unit) {
        // indexOfFirst gives -1 when the id is absent, including on an empty list.
        val isFavorite = favoriteTitles.indexOfFirst { it.titleId == titleId } != -1
        val favoriteRepository = repository.value as FavoriteRepository
        if(isFavorite) {
            favoriteRepository.loadFavoriteTitles(0, 0, 0).observeOnce(
                FavoriteCallbacks(2, successCallback)
            )
        } else {
            // The request result is passed through unchanged by the identity mapper. The
            // FavoriteCallbacks kind is 1 here and 2 in the other branch.
            NetworkManager.request(AddFavorite(titleId, null) as suspend () -> Any?, { it }).observeOnce(
                FavoriteCallbacks(1, successCallback)
            )
        }
    }

    fun removeFavorite(titleId: Int) {
        // If the id is absent, nothing is changed or reported.
        val isFavorite = favoriteTitles.indexOfFirst { it.titleId == titleId } != -1
        if(isFavorite) {
            // Every entry with the id is dropped, duplicates included. For example, [3, 5, 3] with
            // 3 removed gives [5] and report(9, 1).
            val newFavoriteTitles = ArrayList<FavoriteTitle>()
            favoriteTitles.forEach {
                if(it.titleId != titleId) {
                    newFavoriteTitles.add(it)
                }
            }
            // Clearing and refilling keeps the same list instance for any other holders of it.
            favoriteTitles.clear()
            favoriteTitles.addAll(newFavoriteTitles)
            EventDispatcher.report(9, newFavoriteTitles.size)
            EventDispatcher.identifyUser()
        }
    }

    /**
     * Invokes callback exactly once. It gets true for the first favorite whose recover time has
     * passed and is later than the last bookcase display, and false otherwise.
     */
    fun checkTicketRecoverable(callback: (Boolean) -> Unit) {
        val lastDisplayedBookcaseDate = Date(AppPreferences.lastDisplayedBookcaseTime)

        for (favoriteTitle in favoriteTitles) {
            val ticketRecoverTimeDate = parseDate(
                dateStr = favoriteTitle.ticketRecoverTime,
                timeZone = TimeZone.getTimeZone("GMT+0900")
            )

            // Entries whose time cannot be parsed or lies in the future are skipped.
            if (ticketRecoverTimeDate ==
                null || ticketRecoverTimeDate > Clock2.now()
            ) {
                continue
            }

            // A stored value of 0 counts any passed recover time as new.
            if (AppPreferences.lastDisplayedBookcaseTime == 0L) {
                callback.invoke(true)
                return
            }
            // For example, a recover time of 10:00, a last display at 09:00 and a current time of
            // 11:00 give true.
            if( ticketRecoverTimeDate > lastDisplayedBookcaseDate ) {
                callback.invoke(true)
                return

            }
        }

        callback.invoke(false)
    }
}
