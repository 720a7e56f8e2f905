// Stand-in for the media home books SDK's entities (the launcher's continue-reading and
// recommendation clusters), not served by any registry here. Written from
// BooksMediaBrowserService and app/mediabrowser: a cluster's folder (SessionBuilder), a book
// (BookEntity, which BookItemBuilder checks and builds) and a continue-reading item (ItemBuilder),
// each turned into what MediaBrowserServiceCompat hands the launcher.
package app.session

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

/** A book: its media id, title, author, link and cover, and its type. */
class BookEntity(
    val title: String?,
    val author: String?,
    val mediaUri: Uri?,
    val iconUri: Uri?,
    val mediaId: String?,
    val bookType: Int,
    vararg details: Any?,
) {
    /** The fields that the media description has no place for. */
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_AUTHOR, author)
        putInt(KEY_BOOK_TYPE, bookType)
    }

    companion object {
        const val KEY_AUTHOR = "book_author"
        const val KEY_BOOK_TYPE = "book_type"
        const val KEY_STATE = "book_state"
        const val KEY_UPDATED_AT = "book_updated_at"
    }
}

/** A continue-reading item; state and updatedAt -1 until set. */
class ItemBuilder {
    var state: Int = -1
    var updatedAt: Long = -1L
    var title: String? = null
    var subtitle: String? = null
    var clusterId: String? = null
    var iconUri: Uri? = null
    var uri: Uri? = null
    var rating: Int = 0

    fun build(): ItemBuilder {
        require(!title.isNullOrEmpty()) { "Title cannot be empty." }
        require(!clusterId.isNullOrEmpty()) { "Id cannot be empty." }
        requireNotNull(uri) { "Uri cannot be empty." }
        return this
    }

    /** A playable item: the launcher opens its link. */
    fun toMediaItem(): MediaBrowserCompat.MediaItem {
        val extras = Bundle().apply {
            putString(BookEntity.KEY_AUTHOR, subtitle)
            putInt(BookEntity.KEY_BOOK_TYPE, rating)
            putInt(BookEntity.KEY_STATE, state)
            putLong(BookEntity.KEY_UPDATED_AT, updatedAt)
        }
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(clusterId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setIconUri(iconUri)
            .setMediaUri(uri)
            .setExtras(extras)
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }
}

/** A cluster's folder: its id and title; kind 0 has no subtitle. */
class SessionBuilder(val kind: Int) {
    var title: String? = null
    var clusterId: String? = null

    class Description(val id: String, val title: String, val subtitle: String?)

    fun buildContinueReading(): Description = buildDiscover()

    fun buildDiscover(): Description {
        require(!title.isNullOrEmpty()) { "Title cannot be empty." }
        require(!clusterId.isNullOrEmpty()) { "ClusterId cannot be empty." }
        return Description(clusterId!!, title!!, null)
    }
}
