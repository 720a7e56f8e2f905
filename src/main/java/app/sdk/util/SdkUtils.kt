package app.sdk.util

import app.comic.ViewedEpisode
import java.util.Date

object SdkUtils {
    /**
     * Whether an episode of the title was read at or after the date, among the episodes read on
     * this device (ViewerRepository.loadAllItems' rows).
     */
    fun hasRecentlyViewed(viewedEpisodes: List<*>, titleId: Int, date: Date): Boolean =
        viewedEpisodes.any { it is ViewedEpisode && it.titleId == titleId && (it.lastReadTimeMills ?: 0L) >= date.time }
}
