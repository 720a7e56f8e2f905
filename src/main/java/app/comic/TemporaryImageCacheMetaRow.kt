package app.comic

/**
 * A row of TemporaryImageCacheMeta: one downloaded image file in the temporary cache. id 0 lets
 * the database assign the key on insert.
 */
class TemporaryImageCacheMetaRow {
    @JvmField
    var url: String? = null

    @JvmField
    var path: String? = null

    @JvmField
    var size: Int? = null

    @JvmField
    var id: Int = 0
}
