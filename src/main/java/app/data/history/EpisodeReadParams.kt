package app.data.history

/** An episode the viewer can go on to: its id, its title's id, its name and thumbnail. */
class EpisodeReadParams(
    val episodeId: Int,
    val titleId: Int,
    val episodeName: String,
    val thumbnailUrl: String?,
)
