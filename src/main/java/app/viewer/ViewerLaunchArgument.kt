/*
 * Immutable set of values used to open the viewer: direction, optional episode, magazine and comic
 * ids, start page, master sync mode, transition source and flags. comicViewType defaults to BASIC
 * and isApMode to false.
 */
package app.viewer

import app.data.history.MasterSyncMode
import app.data.history.Orientation
import app.data.history.PlanTier

data class ViewerLaunchArgument(
    val viewerDirection: Orientation,
    val episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val page: Int?,
    val forceMaster: MasterSyncMode,
    val transitionSource: EpisodeFilter,
    val updateTitleByAnotherEpisodeViewed: Boolean,
    val comicViewType: PlanTier = PlanTier.BASIC,
    val isApMode: Boolean = false,
    val isFromBookmark: Boolean
)
