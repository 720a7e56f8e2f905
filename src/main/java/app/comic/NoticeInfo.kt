package app.comic

import java.util.Date

/**
 * A row of the TitleDetailLastViewed table: when a title's page and its comic tab were last seen.
 * An id of 0 lets the database assign one on insert.
 */
class NoticeInfo {
    @JvmField var titleId: Int? = null
    @JvmField var viewedDate: Date? = null
    @JvmField var comicTabLastViewedDate: Date? = null
    @JvmField var comicTabCheckedLatestComicPublishedDate: Date? = null
    @JvmField var comicTabCheckedFreeComicNoticeUpdateDate: Date? = null
    @JvmField var id: Int = 0
}
