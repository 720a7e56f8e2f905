package app.util5

import app.comic.NoticeInfo
import java.util.Date

// The title page's last-viewed row (NoticeInfo) under the names AppUtil's rental-window checks read.

/** When the comic tab last checked the free-comic notice. */
val NoticeInfo.episodeViewedDate: Date? get() = comicTabCheckedFreeComicNoticeUpdateDate

/** When the comic tab last checked the latest comic's publish date. */
val NoticeInfo.comicViewedDate: Date? get() = comicTabCheckedLatestComicPublishedDate

/** When the title page was last viewed. */
val NoticeInfo.titleViewedDate: Date? get() = viewedDate
