package app.session

import android.net.Uri
import android.text.TextUtils
import androidx.core.util.Preconditions

/**
 * A book of the media home clusters, moved out of SessionInfo (its build): startTime is the title,
 * endTime the author, sessionId the book id, sourceInfo the cover, timerJob the link and
 * interruptionCount the book type.
 */
class BookItemBuilder {
    var startTime: Any? = null
    var endTime: Any? = null
    var sessionId: Any? = null
    var sourceInfo: Any? = null
    var timerJob: Any? = null
    var interruptionCount: Int = 0

    fun build(): BookEntity {
      // Zero is rejected as a book type before any field is checked.
      if (interruptionCount == 0) {
          throw IllegalArgumentException("Invalid book type.")
      }
      // The emptiness checks run before the non-null checks, so a missing title, author or id
      // fails with its own message; a value of the wrong type fails the cast instead.
      Preconditions.checkArgument(!TextUtils.isEmpty(startTime as String?), "Title cannot be empty.")
      Preconditions.checkArgument(!TextUtils.isEmpty(endTime as String?), "Author cannot be empty.")
      Preconditions.checkArgument(!TextUtils.isEmpty(sessionId as String?), "BookId cannot be empty.")
      val title = startTime as String?
      val author = endTime as String?
      Preconditions.checkNotNull(author)
      val linkUri = timerJob as Uri?
      Preconditions.checkNotNull(linkUri)
      val coverUri = sourceInfo as Uri?
      Preconditions.checkNotNull(coverUri)
      val bookId = sessionId as String?
      Preconditions.checkNotNull(bookId)
      return BookEntity(
          title,
          author,
          linkUri,
          coverUri,
          bookId,
          interruptionCount,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          null
      )
  }
}
