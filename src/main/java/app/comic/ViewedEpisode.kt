package app.comic

/**
 * A row of ViewedEpisode: how far an episode was read. id 0 lets the database assign the key on
 * insert.
 */
class ViewedEpisode {
    @JvmField
    var episodeId: Int? = null

    @JvmField
    var titleId: Int? = null

    @JvmField
    var lastpageViewed: Int? = null

    @JvmField
    var lastReadTimeMills: Long? = null

    @JvmField
    var id: Int = 0
}
