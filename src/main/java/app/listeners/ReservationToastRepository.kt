package app.listeners

import androidx.lifecycle.MutableLiveData
import app.ads2.createUnsafeLazy
import app.comic.ViewedComicReservationToast
import app.data.history.TitleHistoryEvent
import app.database.DatabaseProvider
import app.repository.ViewerRepository2
import app.toast.ReservationToastType
import app.util.DateUtil
import app.util3.AppUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.util.TimeZone

abstract class ReservationToastRepository {

    companion object {
        private val toastServiceLazy = createUnsafeLazy {
            ViewerRepository2(
                AppUtils.getMageApplication(),
                DatabaseProvider.getPersistentDatabase(AppUtils.getApplicationContext()).persistentLogDao
            )
        }

        val toastService: ViewerRepository2
            get() = toastServiceLazy.value

        private val settingsLazy = createUnsafeLazy {
            Settings(
                AppUtils.getMageApplication(),
                DatabaseProvider.getPersistentDatabase(AppUtils.getApplicationContext()),
                MageApplication.getInstance().pendingUserManager,
                MageApplication.getInstance().accessToken,
                MageApplication.getInstance().ruleDao,
                MageApplication.getInstance().databaseManager.ruleTextDao
            )
        }

        val toastMessage = MutableLiveData<Pair<String, TitleHistoryEvent>>()

        fun <T> buildToastNotices(
            comicsList: List<T>?,
            ownedTitles: List<Int>?,
            getTitleId: (T) -> Int,
            getComicId: (T) -> Int,
            getReservationStartDate: (T) -> String,
            usedFor: ReservationToastType
        ): List<ViewedComicReservationToast> {
            // A null or empty list on either side yields no notices.
            if (comicsList.isNullOrEmpty() || ownedTitles.isNullOrEmpty()) return emptyList()
            // Only comics whose title is owned can produce a notice.
            val comics = comicsList.filter { comic ->
                ownedTitles.contains(getTitleId(comic))
            }
            if (comics.isEmpty()) return emptyList()

            val titleIds = comics.map { getTitleId(it) } as? ArrayList ?: ArrayList()

            // Toasts already shown for these titles with the same type
            val applicationContext = MageApplication.mageApplication.applicationContext
            val dao = (DatabaseProvider.getInstance(applicationContext).database as PersistentDatabase)
                .viewedComicReservationToastDao()
            // Comics already shown a toast of this type are dropped. Start dates are read as
            // yyyy-MM-dd in GMT+09:00, and one unparseable date makes the whole result empty.
            val viewedComicReservationToasts = ArrayList(dao.getViewedComicReservationToasts(titleIds, usedFor.value))
            // 既にトーストを表示しているもの以外のリストを作成してreturn
            return comics.filter { comic ->
                getComicId(comic) !in viewedComicReservationToasts.map { it.comicId }
            }.map { ViewedComicReservationToast(
                getComicId(it),
                usedFor,
                getTitleId(it),
                DateUtil.parseDate(getReservationStartDate(it), "yyyy-MM-dd", timeZone = TimeZone.getTimeZone("GMT+0900")) ?: return emptyList()
            )}
        }

        /**
         * sortedComics must not be empty, since first() throws otherwise. The earliest start date
         * wins, with ties broken by lowest titleId, then comicId.
         */
        fun createToastMessage(selectedTabId: Int, sortedComics: ArrayList<ViewedComicReservationToast>): Pair<String, TitleHistoryEvent> {
            val comic = sortedComics.sortedWith(
                compareBy(
                    { it.startDate },
                    { it.titleId },
                    { it.comicId })
            ).first()

            // An unknown title gives an empty name with NONE, not a partial message.
            val titleName = toastService.getTitleName(comic.titleId)?.titleName ?: return Pair("", TitleHistoryEvent.NONE)
            // Tab id 1 selects the purchased-history events; any other id selects the
            // viewed-history events.
            val event = when (selectedTabId) {
                1 -> {
                    when (comic.type) {
                        ReservationToastType.RESERVATION -> TitleHistoryEvent.PURCHASED_HISTORY_TITLE_RESERVATION_START
                        ReservationToastType.DELIVERY -> TitleHistoryEvent.PURCHASED_HISTORY_TITLE_DELIVERY_START
                    }
                }
                else -> {
                    when (comic.type) {
                        ReservationToastType.RESERVATION -> TitleHistoryEvent.VIEWED_HISTORY_TITLE_RESERVATION_START
                        ReservationToastType.DELIVERY -> TitleHistoryEvent.VIEWED_HISTORY_TITLE_DELIVERY_START
                    }
                }
            }
            return Pair(titleName, event)
        }
    }
}
