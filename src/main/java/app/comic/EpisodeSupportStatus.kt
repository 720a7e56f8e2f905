package app.comic

/**
 * A row of EpisodeSupportStatus: the support state of one episode. id 0 lets the database assign the
 * key on insert.
 */
class EpisodeSupportStatus {
    @JvmField
    var episodeId: Int? = null

    @JvmField
    var titleId: Int? = null

    @JvmField
    var supportStatus: Int? = null

    @JvmField
    var id: Int = 0
}
