package app.viewer

import app.data.history.MasterSyncMode
import app.data.history.Orientation

/**
 * A volume's viewer launch, posted to MainActivity (MainActivityCallback 10), which opens the
 * viewer on comicId in place of any viewer already open. A null page opens the volume's first page.
 */
data class ZenteTixLaunchArgument(
    val comicId: Int,
    val forceMaster: MasterSyncMode,
    val viewerDirection: Orientation,
    val updateTitleByAnotherEpisodeViewed: Boolean,
    val page: Int? = null,
)
