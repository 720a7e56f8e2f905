/*
 * Turns a fetched comic-detail or episode result into a bookmark status and emits it on
 * ViewingStateStore.bookmarkNotify. The kind field decides which result type is expected. Kind 0
 * reads a ComicDetailListResponse and reports the comic id, and any other kind reads an Episode
 * and reports the episode and magazine ids.
 */
package app.viewer

import app.network.Clock2
import app.util5.parseDate
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Episode
import java.util.Date

class ComicBadgeHandler(
    val owner: BookmarkStatus,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as ComicDetailListResponse
                val comicList = response.comicList
                if (comicList != null) {
                    // Only the first detail counts, and a null or empty list emits nothing.
                    val detail = comicList.firstOrNull()
                    if (detail != null) {
                        val badge = detail.badge
                        val status = if (badge == 2 || badge == 3) 4 else 3
                        ViewingStateStore.bookmarkNotify.tryEmit(BookmarkNotify(status, null, null, owner.comicId, owner.page))
                    }
                }
            }
            else -> {
                val episode = result as Episode
                val badge = episode.badge
                // Badge 2 or 3 gives 4 and badge 4 gives 1. Badge 1 gives 2 once owner.expired
                // parses to a past date, else 3. Any other badge gives 3.
                val status = if (badge == 2 || badge == 3) 4 else if (badge == 4) 1 else if (badge == 1) {
                    val expiredDate: Date? = parseDate(owner.expired)
                    if (expiredDate != null) {
                        if (expiredDate < Clock2.now()) 2 else 3
                    } else {
                        3
                    }
                } else {
                    3
                }
                ViewingStateStore.bookmarkNotify.tryEmit(BookmarkNotify(status, owner.episodeId, owner.magazineId, null, owner.page))
            }
        }
    }
}
