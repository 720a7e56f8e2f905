package app.network

import app.comic.ViewedEpisode
import app.data.history.AdClick
import app.data.history.BookInfo
import app.data.history.DiscoverSection
import com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse

/**
 * The media home answer as the media browser shows it (MultiCaseLambda's case 5, moved out):
 * [capture] is the reading history whose titles were asked for.
 */
class MediahomeSectionMapper(private val capture: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val response = p1 as GetGoogleMediahomeContentResponse
        val discover = response.spotlight?.discover
        val continueReading = response.spotlight?.continueReading
        val continueRead = if (continueReading != null) {
            val titleList = ArrayList<BookInfo>()
            val itemList = continueReading.itemList
            // The output order follows the viewed-episode list, not the response's item
            // list. Episodes with no matching item are dropped. Ids are compared as
            // strings because item ids are strings. A missing read time becomes 0.
            for (episode in capture as List<ViewedEpisode>) {
                val bookId = episode.titleId
                val item = itemList?.firstOrNull { it.id == bookId.toString() }
                if (item != null) {
                    titleList.add(
                        BookInfo(
                            id = item.id,
                            name = item.name,
                            author = item.author,
                            bookCoverUrl = item.bookCoverUrl,
                            rank = item.bookType,
                            updatedAt = episode.lastReadTimeMills ?: 0L
                        )
                    )
                }
            }
            continueReading.id
            val sectionTitle = continueReading.title
            continueReading.subTitle
            AdClick(sectionTitle, titleList)
        } else {
            null
        }
        return DiscoverSection(
            discover,
            continueRead,
            response.recommendationList?.toList()
        )
    }
}
