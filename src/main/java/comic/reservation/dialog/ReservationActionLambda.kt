/*
 * Runs one of several reservation-related actions from a single Function1, with the integer kind
 * choosing the branch. Each branch gives the untyped payload, id and callback its own meaning.
 * Kinds 0 and 4 hand off to VolumeStatusObserver and ShortagePurchaseAction. Kind 1 queues a
 * viewer launch and reports the points used, and kind 2 opens an episode from the invoked
 * Magazine. Any other kind, 3 included, does nothing. Each branch casts its fields, so a kind
 * paired with the wrong payload fails with ClassCastException.
 */
package comic.reservation.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.comment.CommentAdapter
import app.comment.CommentViewHolder
import ui.extensions.getMageApplication
import app.data.history.MasterSyncMode
import app.data.history.Orientation
import app.deeplink.ToolbarController
import app.shop.point.PointPurchaseCoroutine
import app.shop.point.PointShortageAction
import app.shop.point.PurchaseShortageFragment
import app.shop.point.ShortagePurchaseAction
import app.util.EnumUtils
import app.viewer.ComicConfirmArgument
import app.viewer.ZenteTixLaunchArgument
import app.viewer.PopupStore
import app.viewer.ViewerLauncher
import app.viewmodel.ProfileIconViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One class shared by several callbacks; `kind` selects which one runs.
class ReservationActionLambda(private val payload: Any?, private val id: Int, private val callback: Any?, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Same fields with callback and id swapped in the parameter list, for call sites that pass
     * callback second.
     */
    constructor(payload: Any?, callback: Any?, id: Int, kind: Int) : this(payload, id, callback, kind)

    /**
     * Only kinds 0, 2 and 4 read value. Kind 1 ignores it.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Moved out as VolumeStatusObserver.
            0 -> VolumeStatusObserver(payload as String, id, callback as ToolbarController?, 0).invoke(value)

            1 -> {
                // Here id is a point count: under a locale with comma grouping, id 1200 formats as
                // "1,200", is inserted into point_used_format, and the result is passed to the
                // String callback.
                val arg = payload as ComicConfirmArgument
                // The viewer direction is found from the argument's integer code among Orientation
                // values. The cast assumes a match exists.
                val launchArgs = ZenteTixLaunchArgument(arg.comicId, MasterSyncMode.FORCE_MASTER, EnumUtils.findByCode(arg.viewerDirectionInteger, Orientation.values()) as Orientation, false)
                // Sets the shared launch request before notifying the callback.
                PopupStore.launchRequest.value = launchArgs
                // R.string.point_used_format: format string of the point-use notification
                (callback as (String) -> Unit).invoke(String.format(getMageApplication().applicationContext.getString(R.string.point_used_format), NumberFormat.getNumberInstance().format(id)))
            }

            2 -> {
                // A null Magazine skips both opening the episode and the callback.
                val magazine = value as Magazine?
                magazine?.run {
                    // Badge 1 opens the Episode object directly. Any other badge opens by episode
                    // id and passes the magazine's paidPoint as the point price.
                    if (badge == 1) {
                        ViewerLauncher.openEpisode(payload as Episode, id)
                    } else {
                        ViewerLauncher.openEpisodeWithOptions((payload as Episode).episodeId, id, pointPrice = paidPoint)
                    }
                    (callback as (() -> Unit)?)?.invoke()
                }
            }

            // 3 (a comment row's like) and the last kind (the owned icons) stand moved out in ReservationActionCases.

            // Moved out as ShortagePurchaseAction.
            4 -> ShortagePurchaseAction(payload as PurchaseShortageFragment, callback as GetShopPointShortageResponse, id).invoke(value)

            else -> Unit
        }
    }
}
