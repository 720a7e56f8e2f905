/*
 * Callback that turns a loaded discover section into the media browser's continue-reading children
 * and sends them to the pending result. On success it stores the section header on the service. It
 * then always reads the header back from the service, so a failed load reuses whatever header was
 * stored before. Each book in the header's list becomes a media item through ItemBuilder, and only
 * the first one is delivered.
 */
package app.mediabrowser

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import app.data.history.BookInfo
import app.data.history.DiscoverSection
import app.network.LoadingInfo
import app.network.ResultStatus
import app.session.ItemBuilder
import com.calvotor.mage2.service.BooksMediaBrowserService

class ContinueReadingLoader(
    val receiver: BooksMediaBrowserService,
    val cb: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
) : (LoadingInfo<*>) -> Unit {
    override fun invoke(sectionResult: LoadingInfo<*>) {
        if (sectionResult.status == ResultStatus.SUCCESS) {
            val section = sectionResult.data as DiscoverSection?
            receiver.repository = section?.header
        }
        val header = receiver.repository
        // The list cast is unchecked, so an element that is not a BookInfo only fails when the map
        // reads it.
        val mediaItemList = if (header != null && header.clickTrackingUrls != null) {
            (header.clickTrackingUrls as List<BookInfo>).map { bookInfo ->
                val clusterId = BooksMediaBrowserService.prefixedId("continue_reading_book_item_", bookInfo.id)
                val bookUri = BooksMediaBrowserService.buildBookUri(bookInfo.id)
                ItemBuilder().apply {
                    state = -1
                    updatedAt = -1L
                    title = bookInfo.name
                    subtitle = bookInfo.author
                    this.clusterId = clusterId
                    iconUri = Uri.parse(bookInfo.bookCoverUrl)
                    uri = bookUri
                    rating = bookInfo.rank
                    state = 0
                    updatedAt = bookInfo.updatedAt
                }.build().toMediaItem()
            }
        } else {
            // A missing header or book list gives an empty result, which still completes the
            // pending request.
            emptyList()
        }

        // Only the first book is offered
        cb.sendResult(mediaItemList.take(1).toMutableList())
    }
}
