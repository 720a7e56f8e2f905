package com.moloco.sdk.internal.publisher

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

/** Checks of the app (filed under this package name) on an episode and its status. */
object EpisodeChecks {
    /** Whether an episode's status lets it be read on a ticket (rental enabled). */
    @JvmStatic
    fun isTicketRentalEnabled(status: GetEpisodeStatusResponse): Boolean = status.episodeStatusInfo.ticketRentalEnabled != 0

    /** The premium tickets the user holds, by an episode's status (0 without premium ticket info). */
    @JvmStatic
    fun premiumTicketCount(status: GetEpisodeStatusResponse): Int = status.ticketInfo.premiumTicketInfo?.ownTicketNum ?: 0

    /** Whether an episode may be picked for a bulk purchase: one still to be paid for (badge 1). */
    @JvmStatic
    fun isPurchasable(episode: Episode): Boolean = episode.badge == 1
}
