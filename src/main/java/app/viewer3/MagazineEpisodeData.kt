package app.viewer3

import com.calvotor.mage2.generated.model.Episode

/**
 * One row of the viewer's episode list (a magazine's or series' episodes): the episode with its
 * title's name and thumbnail, and whether it is still unread.
 */
data class MagazineEpisodeData(
    val episodeId: Int,
    val episode: Episode,
    val titleId: Int,
    val titleName: String,
    val thumbnailUrl: String,
    val isNotRead: Boolean,
)
