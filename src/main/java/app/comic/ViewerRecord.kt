package app.comic

import java.util.Date

/**
 * A row of the viewer's last-close table: when a title's viewer was last closed. id 0 lets the
 * database assign the key on insert.
 */
class ViewerRecord {
    @JvmField
    var titleId: Int? = null

    @JvmField
    var lastCloseDate: Date? = null

    @JvmField
    var id: Int = 0
}
