package app.data.history

/** The volume the comic viewer can go on to: its id and its volume label. */
class NextVolumeInfo(
    val comicId: Int,
    val volume: String,
)
