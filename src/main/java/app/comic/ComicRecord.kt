package app.comic

import java.util.Date

/**
 * A row of TitleTicketStatus: the ticket state of one title. id 0 lets the database assign the key
 * on insert.
 */
class ComicRecord {
    @JvmField
    var titleId: Int? = null

    @JvmField
    var ticketCount: Int? = null

    @JvmField
    var ticketType: Int? = null

    @JvmField
    var lastShowDate: Date? = null

    @JvmField
    var lastUsedDate: Date? = null

    @JvmField
    var localNotificateStatus: Int? = null

    @JvmField
    var id: Int = 0
}
