/*
 * Callback that builds the browsable top-level folders of the media browser from a loaded discover
 * section and sends them to the pending result. On success it stores the section's discover block,
 * recommendation list and header on the service. The folders are then built from those service
 * fields, so a failed load reuses whatever was stored earlier. Folders appear in a fixed order:
 * continue reading, then discover, then one per recommendation, and each is added only when its
 * item list is non-empty.
 */
package app.mediabrowser

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.text.TextUtils
import androidx.media.MediaBrowserServiceCompat
import app.data.history.DiscoverSection
import app.network.LoadingInfo
import app.network.ResultStatus
import app.session.SessionBuilder
import com.calvotor.mage2.generated.model.MediahomeRecommendation
import androidx.core.util.Preconditions
import com.calvotor.mage2.service.BooksMediaBrowserService

class RootChildrenLoader(
    val receiver: BooksMediaBrowserService,
    val continuation: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
) : (LoadingInfo<*>) -> Unit {
    override fun invoke(sectionResult: LoadingInfo<*>) {
        if (sectionResult.status == ResultStatus.SUCCESS) {
            val section = sectionResult.data as DiscoverSection?
            receiver.discover = section?.discover
            // The list cast is unchecked, so a wrong element type only fails when an element is
            // read in the loop below.
            receiver.recommendations = section?.sections as List<MediahomeRecommendation>?
            receiver.repository = section?.header
        }

        // Every folder is marked browsable, so clients ask for its children instead of playing it.
        val browserFlags = MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        val mediaItemList = ArrayList<MediaBrowserCompat.MediaItem>()

        // Build continue reading folder item
        val header = receiver.repository
        if (header != null && header.clickTrackingUrls != null && header.clickTrackingUrls.isNotEmpty()) {
            val description = SessionBuilder(0).apply {
                title = header.clickThroughUrl
                clusterId = "resumed_root_id"
            }.buildContinueReading()
            val extras = Bundle()
            // This boolean in the extras marks the folder as the continue-reading cluster. The
            // discover folder below uses its own key for the same purpose.
            extras.putBoolean("continue_reading_cluster_identifier_key", true)
            val compatDescription = MediaDescriptionCompat.Builder().setMediaId(description.id).setTitle(description.title).setSubtitle(description.subtitle).setExtras(extras).build()
            mediaItemList.add(MediaBrowserCompat.MediaItem(compatDescription, browserFlags))
        }

        // Build discover folder item
        val discoverInfo = receiver.discover
        if (discoverInfo != null && discoverInfo.itemList != null && discoverInfo.itemList.isNotEmpty()) {
            val description = SessionBuilder(0).apply {
                title = discoverInfo.title
                clusterId = "discover_cluster"
            }.buildDiscover()
            val extras = Bundle()
            extras.putBoolean("discover_cluster_identifier_key", true)
            val compatDescription = MediaDescriptionCompat.Builder().setMediaId(description.id).setTitle(description.title).setSubtitle(description.subtitle).setExtras(extras).build()
            mediaItemList.add(MediaBrowserCompat.MediaItem(compatDescription, browserFlags))
        }

        // Build recommendation folder items
        val recommendations = receiver.recommendations
        recommendations?.forEach { recommendation ->
            if (recommendation.itemList != null && recommendation.itemList.isNotEmpty()) {
                // The media id is built by prefixedId from the recommendation's id, so each
                // recommendation folder gets its own id.
                val clusterId = BooksMediaBrowserService.prefixedId("recommendation_cluster_", recommendation.id.toString())
                val clusterTitle = recommendation.title
                // TextUtils.isEmpty is true for null or "", so a recommendation without a title
                // throws IllegalArgumentException and ends the callback before any result is sent.
                Preconditions.checkArgument(!TextUtils.isEmpty(clusterTitle), "Title cannot be empty.")
                Preconditions.checkArgument(!TextUtils.isEmpty(clusterId), "ClusterId cannot be empty.")
                val compatDescription = MediaDescriptionCompat.Builder().setMediaId(clusterId).setTitle(clusterTitle).build()
                mediaItemList.add(MediaBrowserCompat.MediaItem(compatDescription, browserFlags))
            }
        }

        // The result is sent even when the list is empty, so the request completes unless a check
        // above threw.
        continuation.sendResult(mediaItemList.toMutableList())
    }
}
