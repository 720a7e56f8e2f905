package app.comic

import java.util.Date

/**
 * A row of PermanentImageCacheMeta: one image file in the permanent cache. id 0 lets the database
 * assign the key on insert.
 */
class PersistentImageMeta {
    @JvmField
    var url: String? = null

    @JvmField
    var path: String? = null

    @JvmField
    var size: Int? = null

    @JvmField
    var created: Date? = null

    @JvmField
    var expired: Date? = null

    @JvmField
    var priority: Int = 0

    @JvmField
    var id: Int = 0
}
