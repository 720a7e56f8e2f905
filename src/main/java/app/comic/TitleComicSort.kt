package app.comic

/**
 * A row of TitleComicSort: the comic sort order chosen for one title. id 0 lets the database assign
 * the key on insert.
 */
class TitleComicSort {
    @JvmField
    var titleId: Int? = null

    @JvmField
    var titleComicSortType: Int? = null

    @JvmField
    var id: Int = 0
}
