/*
 * Builds reservation and delivery-start toast notices for titles and formats them.
 * buildToastNotices narrows the items to the target titles and drops comics already logged for the
 * same mode. It turns the rest into ViewedComicReservationToast records. createToastMessage then
 * picks one notice and resolves its title name and history event through a lazily created
 * ReservationToastService. toastMessage is a shared LiveData for that pair.
 */
package app.listeners

import androidx.lifecycle.MutableLiveData
import app.ads2.createUnsafeLazy
import app.comic.ViewedComicReservationToast
import app.data.history.TitleHistoryEvent
import app.database.DatabaseProvider
import app.repository.ReservationToastService
import app.util5.parseDate
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.util.TimeZone

abstract class ReservationToastRepository {

    companion object {
        /**
         * The service is created on the first getToastService call, not when the class loads.
         */
        private val toastServiceLazy = createUnsafeLazy { ReservationToastService() }

        fun getToastService(): ReservationToastService = toastServiceLazy.value

        val toastMessage = MutableLiveData<Pair<String, TitleHistoryEvent>>()

        fun <T> buildToastNotices(
            items: List<T>?,
            targets: List<Int?>?,
            titleKeySelector: (T) -> Int,
            idKeySelector: (T) -> Int,
            dateKeySelector: (T) -> String,
            toastMode: Int
        ): List<ViewedComicReservationToast> {
            // If either list is null or empty, nothing can match, so no database query is made.
            if (items.isNullOrEmpty() || targets.isNullOrEmpty()) return emptyList()
            val comics = items.filter { comic ->
                targets.contains(titleKeySelector(comic))
            }
            if (comics.isEmpty()) return emptyList()

            val titleIds = comics.map { titleKeySelector(it) } as? ArrayList ?: ArrayList()

            // Toasts already shown for these titles with the same type
            val dao = (DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database as PersistentDatabase)
                .getPersistentLogDao()
            // Example: items for titles 4 and 7 with targets [7] keep only the comics of title 7.
            // If the log already holds comicId 20 for this toastMode, comic 20 is dropped and the
            // others become notices. If any date fails to parse as yyyy-MM-dd in GMT+09:00, the
            // whole call returns an empty list, because the return inside map exits
            // buildToastNotices.
            val viewedComicReservationToasts = ArrayList(dao.getViewedComicReservationToasts(titleIds, toastMode))
            // 既にトーストを表示しているもの以外のリストを作成してreturn
            return comics.filter { comic ->
                idKeySelector(comic) !in viewedComicReservationToasts.map { it.comicId }
            }.map { ViewedComicReservationToast(
                idKeySelector(it),
                toastMode,
                titleKeySelector(it),
                parseDate(dateKeySelector(it), "yyyy-MM-dd", timeZone = TimeZone.getTimeZone("GMT+0900")) ?: return emptyList()
            )}
        }

        fun createToastMessage(remindMode: Int, groupedNotices: List<ViewedComicReservationToast>): Pair<String, TitleHistoryEvent> {
            // The earliest startDate wins, with ties broken by the lower titleId and then the
            // lower comicId. first() throws if groupedNotices is empty.
            val comic = groupedNotices.sortedWith(
                compareBy(
                    { it.startDate },
                    { it.titleId },
                    { it.comicId })
            ).first()

            // An unknown title yields an empty name paired with NONE instead of a message.
            val titleName = getToastService().getTitleName(comic.titleId)?.titleName ?: return Pair("", TitleHistoryEvent.NONE)
            // remindMode 1 maps to purchased-history events and any other value to viewed-history
            // events. Within each, notice type 1 means reservation start and any other type means
            // delivery start.
            val event = when (remindMode) {
                1 -> {
                    when (comic.type) {
                        1 -> TitleHistoryEvent.PURCHASED_HISTORY_TITLE_RESERVATION_START
                        else -> TitleHistoryEvent.PURCHASED_HISTORY_TITLE_DELIVERY_START
                    }
                }
                else -> {
                    when (comic.type) {
                        1 -> TitleHistoryEvent.VIEWED_HISTORY_TITLE_RESERVATION_START
                        else -> TitleHistoryEvent.VIEWED_HISTORY_TITLE_DELIVERY_START
                    }
                }
            }
            return Pair(titleName, event)
        }
    }
}
