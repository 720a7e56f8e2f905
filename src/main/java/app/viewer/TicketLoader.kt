/*
 * Uses a viewer ticket for one episode. For some ticket types it first loads the title's stored
 * ComicRecord, turning a LiveData into a suspend point through a Channel. It then sends the
 * use-ticket request and passes the result, the record and a staleness flag to TicketUseCallback.
 */
package app.viewer

import app.callback.ValueCallback
import app.comic.ComicRecord
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.ResponseMapper3 as ResponseMapper
import app.repository.UseTicketRequest
import app.util5.getStartOfDayJst
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.channels.Channel
import java.util.Date

class TicketLoader(
    private val request: ViewerConfirmArgument,
) {

    suspend fun load() {
        val ticketType = request.ticketType

        // A null ticketType becomes -1 and falls to else; only mapped values 1 and 2 load the
        // record.
        val channel = when (if (ticketType == null) -1 else TicketTypeSwitchMap.ticketTypes[ticketType.ordinal]) {
            1, 2 -> {
                val viewerLiveData = ViewerLauncher.viewModel.loadViewer(request.statusInfo.titleId, ViewerLauncher.context)
                // A rendezvous channel: the receive below suspends until the callback sends the
                // loaded value.
                val channel = Channel<Any?>()
                viewerLiveData.observeOnce(ValueCallback(channel, 13))
                channel
            }

            else -> null
        }
        // With no channel the record is null, so ticketInfoExpired is false and no ticket update
        // happens later.
        val comicRecord = channel?.receive() as ComicRecord?

        // Stale when the title's ticket was never used, or last used on an earlier (JST) day.
        val ticketInfoExpired = comicRecord != null && (comicRecord.lastUsedDate?.before(getStartOfDayJst(Date())) ?: true)

        val memo = NetworkManager.request(
            UseTicketRequest(request.statusInfo.episodeId, request.ticketType, request.ticketVersion, null) as suspend () -> Any?,
            ResponseMapper.ticketMapper,
        )
        MageApplication.mageApplication.analyticsTracker.statusObserverRegistry.observe(memo.toMediatorLiveData())
        // observeOnce runs the callback for a single emitted response.
        memo.observeOnce(TicketUseCallback(request, ticketInfoExpired, comicRecord, kind = 0))
    }
}
