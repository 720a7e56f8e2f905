/*
 * Collects helper functions for comic and episode screens in one singleton object. Most members
 * forward unchanged to top-level or extension functions elsewhere in the app, giving callers one
 * entry point. The rest decide rental windows, viewed state and lock state from parsed purchase
 * dates, a NoticeInfo's viewed dates and lists of viewed entries. The helpers keep no state
 * between calls apart from lastSyncTime.
 */
package app.util5

import android.content.res.Resources
import android.graphics.Insets
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.comic.EpisodeDetail
import app.comic.NoticeInfo
import app.comic.ViewedEpisode
import app.data.history.ReadStatus
import app.data.history.ViewedStatus
import app.util.EnumUtils
import app.imagecache.ImageCache
import app.repository.SwitchedLambda
import app.util.AppUtils
import app.util.getEpisodeVisibility
import app.util.isEpisodeViewed
import app.util.setClickListener
import app.welcome.BooleanStateSetter
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppUtil {

    /**
     * Held in the singleton for the whole process and starts at 0; no function in this object
     * reads or writes it.
     */
    var lastSyncTime: Long = 0

    /** Moved out to DateParsing.kt. */
    fun convertDateFormat(value: String?, indicateSource: String = "yyyy-MM-dd HH:mm:ss", indicateDest: String, timeZone: TimeZone? = null): String? =
        app.util5.convertDateFormat(value, indicateSource, indicateDest, timeZone)

    /** Moved out to PasswordRules.kt. */
    fun validatePassword(password: String): Int? = app.util5.validatePassword(password)

    /**
     * Forwards unchanged to the top-level function in this package; the overload below does the
     * same for a year-month string.
     */
    fun calculateYearsSince(year: Int, month: Int): Int = app.util5.calculateYearsSince(year, month)

    fun calculateYearsSince(yearMonth: String?): Int? = app.util5.calculateYearsSince(yearMonth)

    // URLが空でなければ画像を読み込む
    fun openUrl(url: String, p: ((Any?, Any?) -> Unit)?, b: BooleanStateSetter? = null) {
        // An empty URL starts no load and calls no callback.
        if (url.isNotEmpty()) {
            // A null callback is replaced by a no-op lambda, so the cache always receives a
            // non-null listener.
            ImageCache.loadImageAsync(MageApplication.getInstance(), url, p ?: { _, _ -> }, null, b, null)
        }
    }

    /**
     * Suspends for as long as AuthUrlBuilder does; the flag is passed through untouched.
     */
    suspend fun buildAuthenticatedUrl(url: String, z: Boolean): String = app.web.AuthUrlBuilder.buildAuthenticatedUrl(url, z)

    /** Moved out as app.util.isEpisodeViewed (the episode list's rows call it). */
    fun isEpisodeViewed(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Boolean = episode.isEpisodeViewed(viewedEpisodeList)

    /** Moved out as app.util.isEpisodeFree (the bulk purchase's rows call it). */
    fun isEpisodeFree(freeEpisodeIds: Array<Int>?, firstEpisodeId: Int?, episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Boolean =
        app.util.isEpisodeFree(freeEpisodeIds, firstEpisodeId, episode, viewedEpisodeList)

    // 指定日時から1か月以内で、エピソードの確認日時より新しいか判定する
    fun isWithinRentalWindow(purchaseDate: String?, titleDetailViewed: NoticeInfo, createdAt: Date?): Boolean {
        // Both early returns yield false: a missing creation date, or a purchase date that
        // parseDate cannot turn into a Date.
        val date: Date = createdAt ?: return false
        val purchaseDate1 = parseDate(purchaseDate) ?: return false

        val calTemp = Calendar.getInstance()
        calTemp.time = purchaseDate1
        // The window ends one calendar month after purchase; for example, a purchase 40 days ago
        // ends about 10 days ago, which is before now, so the result is false.
        calTemp.add(Calendar.MONTH, 1)
        if (calTemp.time < Date())
            return false

        // Once the episode was viewed at or after the purchase moment, the window no longer
        // counts; a null viewed date skips this check.
        if (titleDetailViewed.episodeViewedDate != null && titleDetailViewed.episodeViewedDate!!.compareTo(purchaseDate1) >= 0) {
            return false
        }

        // Only an episode created strictly before the purchase passes.
        return date < purchaseDate1
    }

    // コミックの閲覧状態を取得する
    fun isComicViewed(comicDetail: ComicDetail, viewedComicList: List<EpisodeDetail>, contains: Boolean): Boolean {
        // With contains true, hidden entries also count as viewed; otherwise they are dropped
        // before the search.
        val list = if (contains) viewedComicList else viewedComicList.filter { !it.isHidden }
        val ret = list.find {
            it.comicId == comicDetail.comicId
        } != null
        if (!ret)
            // Only when no list entry matches does the comic's own isViewed code decide, and only
            // a code mapping to ReadStatus.VIEWED gives true.
            return EnumUtils.findByCode(comicDetail.isViewed, ReadStatus.values()) == ReadStatus.VIEWED

        return ret
    }

    // 指定日時から1か月以内で、コミックの確認日時より新しいか判定する
    fun isComicWithinRentalWindow(comicId: Int, purchaseDate: String?, viewedComicList: List<EpisodeDetail>, titleDetailViewed: NoticeInfo): Boolean {
        val purchaseDate1 = parseDate(purchaseDate)
        val date: Date = purchaseDate1 ?: return false

        // No entry with this titleId makes the whole function return false, through the non-local
        // return inside ifEmpty.
        val firstEpisodeList = viewedComicList.filter {
            it.titleId == comicId
        }.ifEmpty {
            return false
        }


        val calTemp = Calendar.getInstance()
        calTemp.time = date
        calTemp.add(Calendar.MONTH, 1)
        if (calTemp.time < Date())
            return false

        // A comic viewed at or after the purchase ends the window; a null comicViewedDate skips
        // this check.
        if (titleDetailViewed.comicViewedDate != null && titleDetailViewed.comicViewedDate!!.compareTo(date) >= 0) {
            return false
        }

        // Unlike the comic check, a null titleViewedDate gives false; the title must have been
        // viewed strictly before the purchase.
        return titleDetailViewed.titleViewedDate != null && titleDetailViewed.titleViewedDate!!.compareTo(date) < 0
    }

    // 未閲覧で、指定のID一覧に含まれるコミックか判定する
    fun isComicLocked(isFreeList: Array<Int>?, comicDetail: ComicDetail, viewedComicList: List<EpisodeDetail>): Boolean {
        // Passing true counts hidden entries too, so a viewed but hidden comic still returns
        // false.
        val viewed = AppUtil.isComicViewed(comicDetail, viewedComicList, true)
        if (viewed)
            return false

        // A null isFreeList yields false, as does an id absent from it.
        val listedFree: Boolean = isFreeList?.contains(comicDetail.comicId) ?: false

        return listedFree
    }

    /** Moved out to FormatNumber.kt. */
    fun formatNumber(value: Int?): String = value.formatNumber()

    /** Moved out to JstDates.kt. */
    fun getHoursUntil(deadline: String): Int? = app.util5.getHoursUntil(deadline)

    /**
     * Forwards all four arguments unchanged to the top-level formatDuration.
     */
    fun formatDuration(secondsDuration: Long, res: Resources, termFlg: Boolean, snackDuration: Boolean): String =
        app.util5.formatDuration(secondsDuration, res, termFlg, snackDuration)


    /**
     * 第1引数のViewに対してクリックリスナーを設定します。
     *
     * @param v View
     * @param listener クリックリスナー
     */
    fun setClickListener(v: View, listener: (() -> Unit)?) = v.setClickListener(listener)

    /**
     * Returns the Int from the Episode extension unchanged.
     */
    fun getEpisodeVisibility(episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Int = episode.getEpisodeVisibility(viewedEpisodeList)

}
