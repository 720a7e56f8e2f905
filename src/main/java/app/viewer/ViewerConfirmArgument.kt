/*
 * Bundles an episode with its status response, status details, ticket data and viewer display
 * flags into one immutable value. ViewerCallback's selector 0 passes it to EpisodePaidCallback,
 * and being a data class it provides equals, hashCode and copy for all thirteen fields.
 */
package app.viewer

import app.data.history.TicketType
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

data class ViewerConfirmArgument(
    val episode: Episode,
    val magazineCategoryId: Int?,
    val confirmId: Long,
    val status: GetEpisodeStatusResponse,
    val statusInfo: EpisodeStatusInfo,
    val ticketType: TicketType?,
    val ticketVersion: Int?,
    val showEpisodeComment: Boolean,
    val transitionSource: EpisodeFilter,
    val updateTitleByAnotherEpisodeViewed: Boolean,
    val isShowEvdaNorButton: Boolean,
    val isApMode: Boolean,
    val isEpisodeViewer: Boolean
)
