/*
 * Packs several unrelated one-argument callbacks into a single function object. The integer
 * switchId picks a branch in invoke, and each branch reads the three captured values as the types
 * it expects. Branch 0 turns a comic reservation response into a saved reservation record and a
 * result dialog. Branch 5 checks a title's notice against rental windows and may show a toast. The
 * remaining branches hand the argument and the captured values to separate callback classes, so
 * callers must pair each switchId with captured values of matching types or the casts throw at
 * invoke time.
 */
package comic.reservation.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import app.comic.EpisodeDetail
import com.calvotor.mage2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import comic.reservation.dialog.ReservationResultFragment as ReservationResultDialogFragment
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.history.NamedValue
import app.data.history.NextVolumeInfo
import app.data.history.SubscriptionStatus
import app.comic.ComicRecord
import app.comic.ComicReservation2 as ComicReservation
import app.comic.NoticeInfo
import app.magazine.titles.MagazineTitlesFragment
import app.minigame.MiniGameController
import app.minigame.MiniGameStatusCallback
import app.deeplink.ToolbarController as Navigator
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.repository.ViewerRecordSaver
import app.repository.UserRepository
import titledetail.TitleDetailFragment
import ui.extensions.AppUtils
import app.util5.AppUtil
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.SubscriptionAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.viewmodel.PagedTitlesMerger
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import subscription.SubscriptionFragment

/**
 * capturedA, capturedB and capturedC have no fixed meaning; each branch gives them their types.
 * For example, branch 0 reads them as the reservation dialog, its dialog data and the start date.
 */
class ReservationLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val switchId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the branch-5 callback with a change of order: date is the second parameter here but
     * is stored as capturedC, and the fragment goes to capturedB, which is where branch 5 reads
     * each of them.
     */
    constructor(noticeInfo: NoticeInfo, date: Date, fragment: TitleDetailFragment) :
            this(noticeInfo, fragment, date, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                // p1 must be a non-null LoadingInfo. Its data may be null, which sends control
                // down the else path to an early return with no dialog.
                val loadingInfo = p1 as LoadingInfo<*>
                val response = loadingInfo.data as ComicReservationResponse?
                val dialogFragment = capturedA as ComicReservationDialogFragment
                val data = capturedB as ComicReservationDialogData
                // resultDialog is assigned on both paths that reach the end of this branch. It is
                // then shown through activityInteractionRef; if get() returns null, the safe call
                // drops the dialog.
                val resultDialog: ReservationResultDialogFragment
                // Only the exact status string "success" counts. Any other status, including the
                // null status of a missing response, takes the error path.
                if (response?.status == "success") {
                    dialogFragment.viewModel.contentRepository
                    val startDate = capturedC as Date
                    val titleId = data.titleId
                    // The record keeps the captured start date, with the boolean set to false. The
                    // save runs on the application-wide scope with Dispatchers.IO, so it stays off
                    // the main thread and is not tied to the dialog. The result dialog is built
                    // without waiting for the save to finish.
                    val reservation = ComicReservation(data.comicId, titleId, startDate, false)
                    AppUtils.application().applicationScope.launch(
                        Dispatchers.IO
                    ) { ViewerRecordSaver(reservation).save() }
                    resultDialog = ReservationResultDialogFragment()
                    // Both dialog types carry the same three ints (comic_id, title_id and
                    // reservation_point), and only dialog_type differs between them.
                    val bundle = bundleOf("dialog_type" to "reservation_complete")
                    bundle.putInt("comic_id", data.comicId)
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("reservation_point", data.point)
                    resultDialog.arguments = bundle
                } else {
                    // Only response code 8105 produces an error dialog. Any other failure code, or
                    // a null response, ends silently with Unit.
                    if (response == null || response.responseCode != 8105) {
                        return Unit
                    }
                    val comicId = data.comicId
                    resultDialog = ReservationResultDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("dialog_type", "reservation_out_of_time_error")
                    bundle.putInt("comic_id", comicId)
                    bundle.putInt("title_id", data.titleId)
                    bundle.putInt("reservation_point", data.point)
                    resultDialog.arguments = bundle
                }
                (dialogFragment.activityInteractionRef.get() as Navigator?)?.showDialog(resultDialog)
                return Unit
            }
            // Unlike most branches, this one returns the delegate's result, and capturedC must be
            // a one-argument function.
            2 -> return MiniGameStatusCallback(capturedA as MiniGameController, capturedB as MainActivity, capturedC as (Any?) -> Any?).invoke(p1)
            // Moved out as app.deeplink.SubscriptionStatusObserver (the subscription link's status).
            3 -> return app.deeplink.SubscriptionStatusObserver(capturedA, capturedB, capturedC).invoke(p1)
            // 4, 6, 7, 8, 9, 11, 12, 15, 16, 17 and the last case stand moved out in ReservationLambdaCases (out of the build:
            // library internals and other versions' view-model callbacks that nothing built creates).
            5 -> {
                // p1 must be a Pair whose first value is a Title and whose second value is a
                // nullable episode list. A null list skips the second window check below.
                val pair = p1 as Pair<*, *>
                val title = pair.first as Title
                val episodes = pair.second as List<*>?
                val freeComicNoticeUpdated = title.freeComicNoticeUpdated ?: ""
                val date = capturedC as Date
                val noticeInfo = capturedA as NoticeInfo
                val isWithinRentalWindow = AppUtil.isWithinRentalWindow(freeComicNoticeUpdated, noticeInfo, date)
                val fragment = capturedB as TitleDetailFragment
                // The two checks are exclusive: inside this window the done message is shown, and
                // the comic window check never runs.
                if (isWithinRentalWindow) {
                    val navigator = fragment.interaction
                    // The toast uses only the fragment's context and resources, yet it appears
                    // only while interaction is non-null.
                    if (navigator != null) {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getString(R.string.reservation_done_message), Toast.LENGTH_LONG).show()
                    }
                } else {
                    val titleId = fragment.titleId
                    // The cast to List<EpisodeDetail> is unchecked, so elements of another type
                    // fail only where the check uses them.
                    if (episodes != null && AppUtil.isComicWithinRentalWindow(
                            titleId, title.latestComicPublishedDate ?: "", episodes as List<EpisodeDetail>, noticeInfo
                        )
                    ) {
                        val navigator = fragment.interaction
                        if (navigator != null) {
                            Toast.makeText(fragment.requireContext(), fragment.resources.getString(R.string.reservation_cancel_message), Toast.LENGTH_LONG).show()
                        }
                    }
                }

                // Set on every pass through this branch, after both checks, whether or not a toast
                // was shown.
                fragment.viewModel.noticeChecked = true

                return Unit
            }
            10 -> {
                // The delegate also receives switchId. Its result is dropped and Unit is returned.
                app.magazine.titles.MagazineEpisodesCallback(capturedA, capturedB, capturedC, switchId).invoke(p1)
                return Unit
            }
            13 -> {
                // Moved out for ShareViewModel (the deletion of the downloaded data).
                app.viewmodel.OfflineDeleteStep(capturedA, capturedB, capturedC).invoke(p1)
                return Unit
            }
            14 -> {
                // As in branches 10, 13 and 18, the delegate's result is discarded.
                PagedTitlesMerger(capturedA, capturedB, capturedC).invoke(p1)
                return Unit
            }
            18 -> {
                app.viewer.SearchResultTitlesCallback(capturedA, capturedB, capturedC).invoke(p1)
                return Unit
            }
        }
        // Reached by any switchId that matches no branch above.
        return Unit
    }

}
