package app.comic

/**
 * A row of ViewedComic: how far a comic was read. id 0 lets the database assign the key on insert.
 */
class ViewedComic {
    @JvmField
    var comicId: Int? = null

    @JvmField
    var titleId: Int? = null

    @JvmField
    var lastReadPage: Int? = null

    @JvmField
    var lastPageViewed: Int? = null

    @JvmField
    var lastReadTimeMills: Long? = null

    @JvmField
    var isTrial: Boolean = false

    @JvmField
    var id: Int = 0
}
