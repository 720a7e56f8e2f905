package app.comic

/**
 * A row of TitleEpisodeSort: the episode sort order chosen for one title. id 0 lets the database
 * assign the key on insert.
 */
class TitleEpisodeSortRow {
    @JvmField
    var titleId: Int? = null

    @JvmField
    var episodeSortType: Int? = null

    @JvmField
    var id: Int = 0
}
