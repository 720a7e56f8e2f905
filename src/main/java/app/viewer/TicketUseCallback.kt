package app.viewer

import com.calvotor.mage2.R
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comic.ComicRecord
import app.data.history.DialogType
import app.data.history.TicketType
import app.data.history.TypedDescriptionEntity
import app.data.history.MasterSyncMode
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util5.AppUtil
import app.viewmodel.BaseDateViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import com.calvotor.mage2.generated.model.TitleTicketInfo
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * One class serves three unrelated bodies. kind picks the body and decides how arg, flag and
 * target are cast, so each caller must pass the matching types.
 */
class TicketUseCallback(
    @JvmField val arg: Any?,
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * This is the list-page variant with kind 2. arg is the view model, target is the paging
     * LiveData, and flag decides whether pages append.
     */
    constructor(arg: BaseDateViewModel, data: MutableLiveData<*>, startFromTop: Boolean) :
        this(arg, startFromTop, data, kind = 2)

    /**
     * Dispatches to the body selected by [kind].
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        // Runs after the ticket-use request; item is not read here.
        0 -> {
            val status = arg as ViewerConfirmArgument
            val data = target as ComicRecord?
            ViewerLauncher.viewModel.refreshEpisode(status.statusInfo.episodeId, MasterSyncMode.FORCE_MASTER)
            val titleTicketInfo: TitleTicketInfo? = status.status.ticketInfo.titleTicketInfo
            val statusInfo: EpisodeStatusInfo = status.statusInfo

            if (titleTicketInfo != null && data != null) {
                // One ticket was just spent, so the local count drops by one but never below zero:
                // 3 becomes 2, and 0 stays 0.
                val ticketNum = maxOf(titleTicketInfo.ownTicketNum - 1, 0)
                val nextRecover = titleTicketInfo.nextTicketRecoverSecond
                // A positive nextTicketRecoverSecond wins; null or zero falls back to
                // recoverSecond.
                val ownedCount = (nextRecover?.takeIf { it > 0 })
                val recoverSeconds = ownedCount ?: titleTicketInfo.recoverSecond

                var leadingEffect = false
                data.updatedAt = AppUtil.getStartOfDayJst(Date())
                data.ownTicketNum = ticketNum
                data.ticketType = titleTicketInfo.ticketType
                ViewerLauncher.viewModel.updateTicketStatus(data, ViewerLauncher.context)
                // The call below runs only when notificationFlag is present and equals zero.
                val enumValue = data.notificationFlag
                if (enumValue != null) {
                    leadingEffect = enumValue.toInt() == 0
                }
                if (leadingEffect) {
                    com.facebook.appevents.i_2.v(
                        statusInfo.titleId,
                        statusInfo.titleName,
                        ticketNum,
                        recoverSeconds,
                        ViewerLauncher.context,
                    )
                }
            }

            // The caller computed flag before updatedAt was set above, so it reflects the record
            // as it was before this update.
            if (flag) {
                val titleId = statusInfo.titleId
                val liveData = ViewerLauncher.viewModel.titleApi.fetchTitle(titleId, false, null, null)
                liveData.observeOnce(IconPainterHolder(titleId, 0))
            }

            ViewerLauncher.openEpisodeWithPolicy(
                titleId = statusInfo.titleId,
                episodeId = statusInfo.episodeId,
                viewingDirection = statusInfo.viewingDirection,
                suppressAppStateUpdate = null,
                appStateUpdateTiming = null,
                source = MasterSyncMode.FORCE_MASTER,
                layoutTraceEnabled = status.forcePlainCell,
                useDisplayFonts = status.showMonthFilter,
                pinchToZoomEnabled = status.isApMode,
            )
            ViewerLauncher.ticketUsedListener?.invoke(status.ticketType)

            val message = if (status.ticketType == TicketType.PREMIUM_TICKET) {
                ViewerLauncher.context.getString(R.string.ranking_used_point_ticket_title)
            } else {
                ViewerLauncher.context.getString(R.string.used_ticket)
            }
            ViewerLauncher.transitionState.i(TypedDescriptionEntity(message, DialogType.USE_TICKET, null))
            Unit
        }

        1 -> {
            // Stores the new state and reports it together with the mute setting.
            val state = target as MutableState<d_2>
            state.value = item as d_2
            val command = state.value
            // The value passed on is the one read back from state; flag true reports MUTE.
            val audioState = if (flag) c_2.MUTE else c_2.UNMUTE
            (arg as Function2<d_2, c_2, Any?>).invoke(command, audioState)
            Unit
        }

        else -> {
            // Appends a successful page to the list; a full page of 90 items means more may follow.
            val result = item as LoadingInfo<*>
            // Results that are not SUCCESS are ignored and leave the source attached.
            if (result.status == ResultStatus.SUCCESS) {
                val viewModel = arg as BaseDateViewModel
                val liveData = target as LiveData<*>
                viewModel.listData.removeSource(liveData)
                // Null data detaches the source without touching the list or hasNextPage.
                val data = result.data as List<*>?
                if (data != null) {
                    // An empty page stops paging and leaves the shown list unchanged.
                    if (data.isEmpty()) {
                        viewModel.hasNextPage = false
                    } else {
                        // Only a page of exactly 90 keeps paging on. For example, 90 items already
                        // loaded plus a page of 30 gives 120 items and hasNextPage false.
                        viewModel.hasNextPage = data.size == 90
                        // flag true appends this page to loadedList; false starts a fresh list
                        // holding only this page.
                        val existingList = (if (!flag) {
                            null
                        } else {
                            viewModel.loadedList.value as List<*>?
                        })?.toMutableList() ?: mutableListOf()
                        existingList.addAll(data)
                        viewModel.listData.l(existingList)
                    }
                }
            }
            Unit
        }
    }
}
