/*
 * Runs after the use-ticket response arrives; the emitted item itself is ignored. For kind 0 it
 * refreshes the episode cache. With a title ticket and a ComicRecord, it writes the spent ticket
 * into the record and may schedule a free-ticket reminder. It refetches the title when told to,
 * posts the episode launch defaults, notifies the ticket-used listener and posts a ticket-used
 * dialog state. Every other kind does nothing and returns Unit.
 */
package app.viewer

import com.calvotor.mage2.R
import app.comic.ComicRecord
import app.data.history.DialogType
import app.data.history.TicketType
import app.data.history.TypedDescriptionEntity
import app.data.history.MasterSyncMode
import app.db.persistent.observeOnce
import app.util5.AppUtil
import app.util5.getStartOfDayJst
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import com.calvotor.mage2.generated.model.TitleTicketInfo
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * One class served three unrelated bodies; kind 0, the end of a ticket use, stays here, kind 1
 * moved out as PlayerMuteStateCallback and kind 2 as DatePageLoadCallback.
 */
class TicketUseCallback(
    @JvmField val arg: Any?,
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Dispatches to the body selected by [kind].
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        // arg must be a ViewerConfirmArgument and target a ComicRecord or null; any other type
        // throws ClassCastException.
        0 -> {
            val status = arg as ViewerConfirmArgument
            val data = target as ComicRecord?
            ViewerLauncher.viewModel.getLiveCache(status.statusInfo.episodeId, MasterSyncMode.FORCE_MASTER)
            val titleTicketInfo: TitleTicketInfo? = status.status.ticketInfo.titleTicketInfo
            val statusInfo: EpisodeStatusInfo = status.statusInfo

            if (titleTicketInfo != null && data != null) {
                // Counts the ticket just spent, floored at zero: ownTicketNum 3 gives 2, and 0
                // gives 0 rather than -1.
                val ticketNum = maxOf(titleTicketInfo.ownTicketNum - 1, 0)
                val nextRecover = titleTicketInfo.nextTicketRecoverSecond
                // A positive nextTicketRecoverSecond is used as is, for example 3600; null or 0
                // falls back to recoverSecond.
                val ownedCount = (nextRecover?.takeIf { it > 0 })
                val recoverSeconds = ownedCount ?: titleTicketInfo.recoverSecond

                var leadingEffect = false
                // The JST start of today is what TicketLoader compares against, so a second use on
                // the same day is not marked stale.
                data.lastUsedDate = getStartOfDayJst(Date())
                data.ticketCount = ticketNum
                data.ticketType = titleTicketInfo.ticketType
                ViewerLauncher.viewModel.updateTicketStatus(data, ViewerLauncher.context)
                // A reminder is scheduled only when localNotificateStatus is present and equals 0;
                // null leaves it off.
                val enumValue = data.localNotificateStatus
                if (enumValue != null) {
                    leadingEffect = enumValue.toInt() == 0
                }
                if (leadingEffect) {
                    com.facebook.appevents.FreeTicketReminder.schedule(
                        statusInfo.titleId,
                        statusInfo.titleName,
                        ticketNum,
                        recoverSeconds,
                        ViewerLauncher.context,
                    )
                }
            }

            // flag carries ticketInfoExpired from TicketLoader.
            if (flag) {
                val titleId = statusInfo.titleId
                // The title is fetched again into the title cache the title page reads.
                ViewerLauncher.viewModel.titleRepository.fetchOne(titleId, false, null, null)
            }

            // Runs after the record update, so the viewer launch follows the stored ticket change.
            ViewerLauncher.postEpisodeLaunchDefaults(
                titleId = statusInfo.titleId,
                episodeId = statusInfo.episodeId,
                viewingDirection = statusInfo.viewingDirection,
                magazineId = null,
                page = null,
                forceMaster = MasterSyncMode.FORCE_MASTER,
                transitionSource = status.transitionSource,
                updateTitleByAnotherEpisodeViewed = status.updateTitleByAnotherEpisodeViewed,
                isApMode = status.isApMode,
            )
            // The listener is optional; the call is skipped when it is null.
            ViewerLauncher.ticketUsedListener?.invoke(status.ticketType)

            // A premium ticket gets its own dialog text; every other type shares the generic
            // used-ticket string.
            val message = if (status.ticketType == TicketType.PREMIUM_TICKET) {
                ViewerLauncher.context.getString(R.string.ranking_used_point_ticket_title)
            } else {
                ViewerLauncher.context.getString(R.string.used_ticket)
            }
            // Posting the entity to transitionState is what shows the USE_TICKET dialog.
            ViewerLauncher.transitionState.value = TypedDescriptionEntity(message, DialogType.USE_TICKET, null)
            Unit
        }

        else -> Unit
    }
}
