package app.viewer

import app.callback.ValueCallback
import app.comic.ComicRecord
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.ApiCaller
import app.repository.ResponseMapper
import app.repository.UseTicketRequest
import app.support.AppUtils

class TicketLoader(
    private val request: ViewerConfirmArgument,
) {

    suspend fun load() {
        val ticketType = request.ticketType

        // A null ticketType maps to -1 and skips the record lookup, which leaves comicRecord null.
        val channel = when (if (ticketType == null) -1 else TicketTypeSwitchMap.ticketTypes[ticketType.ordinal]) {
            1, 2 -> {
                val titleId = request.statusInfo.titleId
                val viewerLiveData = ViewerLauncher.viewModel.loadViewer(titleId, ViewerLauncher.context)
                val channel = AppUtils.createChannel()
                viewerLiveData.observeOnce(ValueCallback(channel, 13))
                channel
            }

            else -> null
        }
        // Suspends until the viewer record for the title arrives on the channel.
        val comicRecord = channel?.receive() as ComicRecord?

        val ticketInfoExpired = comicRecord != null && comicRecord.updatedAt == null

        val memo = ApiCaller.execute(
            UseTicketRequest(request.statusInfo.episodeId, request.ticketType, request.useCount, null),
            ResponseMapper.ticketMapper,
        )
        ViewerLauncher.loadingRegistry.register(memo.toMediatorLiveData())
        memo.observeOnce(TicketUseCallback(request, ticketInfoExpired, comicRecord, kind = 0))
    }
}
