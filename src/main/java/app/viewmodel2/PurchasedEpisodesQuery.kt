/*
 * Reads one page of a title's single-sale episodes from the on-device Room database and returns
 * them as generated Episode objects. invoke picks the SQL by the stored direction, binds title id,
 * offset and limit, walks the cursor into Episode2 rows, then maps each row to Episode, turning
 * four null strings into empty ones. The two branches read columns step for step alike and differ
 * only in ORDER BY. The read is blocking and runs on the caller's thread, outside any suspending
 * Room transaction.
 */
package app.viewmodel2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.Episode2
import app.data.history.ReleaseDateDirection
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * ContentQueryFunction's kind 1, moved out for the purchased title page's episode tab in free
 * mode: one page of a title's single-sale episodes stored on the device, by index in the order
 * argument gives (categoryId is the title id; offset and limit page the rows).
 */
class PurchasedEpisodesQuery(
  val categoryId: Int,
  val offset: Int,
  val limit: Int,
  val argument: ReleaseDateDirection,
) : (ParametersDatabase) -> Any? {
  /** ContentQueryFunction's constructor form; kind is always 1 here. */
  constructor(categoryId: Int, offset: Int, limit: Int, argument: ReleaseDateDirection, kind: Int) : this(categoryId, offset, limit, argument)

  /**
   * The result is typed Any? to fit the function type, but it is a List of Episode, possibly
   * empty; a missing column or a database error comes out as an exception, not as an empty page.
   */
  override fun invoke(p1: ParametersDatabase): Any? {
      val param = p1 as ParametersDatabase
      // codec is cast to RoomDatabase; any other runtime type throws ClassCastException before a
      // query is prepared.
      val dao = param.getParameterGroupDao().codec as RoomDatabase
      val sortParam = argument as ReleaseDateDirection
      // Only DESC gives newest-index-first. Every other direction falls through to ascending
      // order.
      val list = when (sortParam) {
        // For example, with indexes 1 to 25 stored for the title, offset 0 and limit 10 return 25
        // down to 16 here, while the ascending branch returns 1 to 10.
        ReleaseDateDirection.RELEASE_DATE_DESC -> {
          // In SQLite, LIMIT ?, ? takes the row offset first and the row count second. The three
          // placeholders are, in order, title id, offset and count. For example, offset 20 and
          // limit 10 return the 21st to 30th matching episodes by index.
          val sql = RoomSQLiteQuery.acquire((("SELECT * FROM Episode WHERE title_id = ?" + " AND single_sale_enabled = 1") + " ORDER BY `index` DESC LIMIT ?, ?"), 3)
          // The count 3 given to acquire has to equal the number of ? marks in the SQL; bind
          // indexes are 1-based, as in SQLite.
          sql.bindLong(1, categoryId.toLong())
          // offset and limit are bound as given: in SQLite a negative limit means no upper bound
          // and a negative offset acts as zero, so out-of-range values return rows rather than
          // failing.
          sql.bindLong(2, offset.toLong())
          sql.bindLong(3, limit.toLong())
          // Throws if this thread is inside a coroutine-based Room transaction, since this plain
          // blocking read cannot take part in it.
          dao.assertNotSuspendingTransaction()
          // With maybeCopy false the cursor comes back as Room opened it and is read in place,
          // which is why it has to be closed in the finally below.
          val cursor = query(dao, sql, false)
          try {
            // Column positions are looked up by name once per query, not per row; a renamed or
            // dropped column throws IllegalArgumentException before any row is read.
            val idxEpisodeId = getColumnIndexOrThrow(cursor, "episode_id")
            val idxBadge = getColumnIndexOrThrow(cursor, "badge")
            val idxBonusPoint = getColumnIndexOrThrow(cursor, "bonus_point")
            val idxComicVolume = getColumnIndexOrThrow(cursor, "comic_volume")
            val idxEpisodeName = getColumnIndexOrThrow(cursor, "episode_name")
            val idxFeaturedText = getColumnIndexOrThrow(cursor, "featured_text")
            val idxFirstPage = getColumnIndexOrThrow(cursor, "first_page_image_url")
            // index is backquoted in the SQL because it is an SQL keyword; the name looked up here
            // is the bare column name.
            val idxIndex = getColumnIndexOrThrow(cursor, "index")
            val idxIsViewed = getColumnIndexOrThrow(cursor, "is_viewed")
            val idxIsViewedLast = getColumnIndexOrThrow(cursor, "is_viewed_last_page")
            val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
            val idxMagazineName = getColumnIndexOrThrow(cursor, "magazine_name")
            val idxPoint = getColumnIndexOrThrow(cursor, "point")
            // rental_finish_time is read as stored text and never parsed here, so its format
            // passes through unchanged.
            val idxRentalFinish = getColumnIndexOrThrow(cursor, "rental_finish_time")
            val idxShortIntro = getColumnIndexOrThrow(cursor, "short_introduction_text")
            val idxThumbnail = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
            val idxTicketRental = getColumnIndexOrThrow(cursor, "ticket_rental_enabled")
            val idxTitleId = getColumnIndexOrThrow(cursor, "title_id")
            val idxViewingDir = getColumnIndexOrThrow(cursor, "viewing_direction")
            val idxWebThumbnail = getColumnIndexOrThrow(cursor, "web_thumbnail_image_url")
            val idxViewEvdaNor = getColumnIndexOrThrow(cursor, "view_bulk_buy")
            // Because of the WHERE clause every row here has single_sale_enabled equal to 1, yet
            // the value is still read and carried into the model.
            val idxSingleSale = getColumnIndexOrThrow(cursor, "single_sale_enabled")
            // The row count is only used as the starting capacity. An empty result gives an
            // empty list, not null.
            val rowList = ArrayList<Episode2>(cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false at once on an empty page, leaving the list empty.
            while (cursor.moveToNext()) {
              val episodeId = cursor.getInt(idxEpisodeId)
              val badge = cursor.getInt(idxBadge)
              val bonusPoint = cursor.getInt(idxBonusPoint)
              val comicVolume = if (cursor.isNull(idxComicVolume)) {
                null
              } else {
                cursor.getString(idxComicVolume)
              }
              val episodeName = if (cursor.isNull(idxEpisodeName)) {
                null
              } else {
                cursor.getString(idxEpisodeName)
              }
              val featuredText = if (cursor.isNull(idxFeaturedText)) {
                null
              } else {
                cursor.getString(idxFeaturedText)
              }
              val firstPageUrl = if (cursor.isNull(idxFirstPage)) {
                null
              } else {
                cursor.getString(idxFirstPage)
              }
              // index is the ORDER BY key, so these values arrive in the order the chosen branch
              // asked for.
              val index = cursor.getInt(idxIndex)
              val isViewed = cursor.getInt(idxIsViewed)
              // Nullable columns are checked with isNull first, so a missing value stays null
              // instead of being read as a number or an empty value. Non-null columns such as
              // point are read directly.
              val isViewedLast = if (cursor.isNull(idxIsViewedLast)) {
                null
              } else {
                cursor.getInt(idxIsViewedLast)
              }
              val magazineId = if (cursor.isNull(idxMagazineId)) {
                null
              } else {
                cursor.getInt(idxMagazineId)
              }
              val magazineName = if (cursor.isNull(idxMagazineName)) {
                null
              } else {
                cursor.getString(idxMagazineName)
              }
              // Like episode_id and badge, point has no isNull check, so a NULL stored there is
              // read as whatever getInt returns rather than as null.
              val point = cursor.getInt(idxPoint)
              val rentalFinishTime = if (cursor.isNull(idxRentalFinish)) {
                null
              } else {
                cursor.getString(idxRentalFinish)
              }
              val shortIntro = if (cursor.isNull(idxShortIntro)) {
                null
              } else {
                cursor.getString(idxShortIntro)
              }
              val thumbnailUrl = if (cursor.isNull(idxThumbnail)) {
                null
              } else {
                cursor.getString(idxThumbnail)
              }
              // The enabled and direction columns stay as stored Int values; nothing here converts
              // them to Boolean or an enum.
              val ticketRental = cursor.getInt(idxTicketRental)
              val titleId = cursor.getInt(idxTitleId)
              val viewingDir = cursor.getInt(idxViewingDir)
              val webThumbnailUrl = if (cursor.isNull(idxWebThumbnail)) {
                null
              } else {
                cursor.getString(idxWebThumbnail)
              }
              val viewEvdaNor = cursor.getInt(idxViewEvdaNor)
              val singleSale = cursor.getInt(idxSingleSale)
              // Episode2 takes its values by position, so this order has to match its
              // constructor exactly. Swapping two Int columns would still compile.
              rowList.add(
                Episode2(
                  episodeId,
                  badge,
                  bonusPoint,
                  comicVolume,
                  episodeName,
                  featuredText,
                  firstPageUrl,
                  index,
                  isViewed,
                  isViewedLast,
                  magazineId,
                  magazineName,
                  point,
                  rentalFinishTime,
                  shortIntro,
                  thumbnailUrl,
                  ticketRental,
                  titleId,
                  viewingDir,
                  webThumbnailUrl,
                  viewEvdaNor,
                  singleSale,
                ),
              )
            }
            // The list is the value of the try block; the finally runs after it is built and
            // before the when yields it.
            rowList
          } finally {
            // The cursor is closed even when reading a row throws, so a failed page does not
            // leave it open.
            cursor.close()
            // release hands the acquired statement back to Room's pool for later acquire calls, so
            // sql must not be used after this line.
            sql.release()
          }
        }
        else -> {
          // This must stay identical to the DESC query apart from the sort direction, or the two
          // orders would page over different rows.
          val sql = RoomSQLiteQuery.acquire((("SELECT * FROM Episode WHERE title_id = ?" + " AND single_sale_enabled = 1") + " ORDER BY `index` ASC LIMIT ?, ?"), 3)
          // Bound in the same order as the DESC branch: title id, then offset, then row count.
          sql.bindLong(1, categoryId.toLong())
          sql.bindLong(2, offset.toLong())
          sql.bindLong(3, limit.toLong())
          dao.assertNotSuspendingTransaction()
          val cursor = query(dao, sql, false)
          try {
            val idxEpisodeId = getColumnIndexOrThrow(cursor, "episode_id")
            val idxBadge = getColumnIndexOrThrow(cursor, "badge")
            val idxBonusPoint = getColumnIndexOrThrow(cursor, "bonus_point")
            val idxComicVolume = getColumnIndexOrThrow(cursor, "comic_volume")
            val idxEpisodeName = getColumnIndexOrThrow(cursor, "episode_name")
            val idxFeaturedText = getColumnIndexOrThrow(cursor, "featured_text")
            val idxFirstPage = getColumnIndexOrThrow(cursor, "first_page_image_url")
            val idxIndex = getColumnIndexOrThrow(cursor, "index")
            val idxIsViewed = getColumnIndexOrThrow(cursor, "is_viewed")
            val idxIsViewedLast = getColumnIndexOrThrow(cursor, "is_viewed_last_page")
            val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
            val idxMagazineName = getColumnIndexOrThrow(cursor, "magazine_name")
            val idxPoint = getColumnIndexOrThrow(cursor, "point")
            val idxRentalFinish = getColumnIndexOrThrow(cursor, "rental_finish_time")
            val idxShortIntro = getColumnIndexOrThrow(cursor, "short_introduction_text")
            val idxThumbnail = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
            val idxTicketRental = getColumnIndexOrThrow(cursor, "ticket_rental_enabled")
            val idxTitleId = getColumnIndexOrThrow(cursor, "title_id")
            val idxViewingDir = getColumnIndexOrThrow(cursor, "viewing_direction")
            val idxWebThumbnail = getColumnIndexOrThrow(cursor, "web_thumbnail_image_url")
            val idxViewEvdaNor = getColumnIndexOrThrow(cursor, "view_bulk_buy")
            val idxSingleSale = getColumnIndexOrThrow(cursor, "single_sale_enabled")
            val rowList = ArrayList<Episode2>(cursor.getCount())
            // Everything from here to the add mirrors the DESC branch column for column; a column
            // added to one branch has to be added to the other.
            while (cursor.moveToNext()) {
              val episodeId = cursor.getInt(idxEpisodeId)
              val badge = cursor.getInt(idxBadge)
              val bonusPoint = cursor.getInt(idxBonusPoint)
              val comicVolume = if (cursor.isNull(idxComicVolume)) {
                null
              } else {
                cursor.getString(idxComicVolume)
              }
              val episodeName = if (cursor.isNull(idxEpisodeName)) {
                null
              } else {
                cursor.getString(idxEpisodeName)
              }
              val featuredText = if (cursor.isNull(idxFeaturedText)) {
                null
              } else {
                cursor.getString(idxFeaturedText)
              }
              val firstPageUrl = if (cursor.isNull(idxFirstPage)) {
                null
              } else {
                cursor.getString(idxFirstPage)
              }
              val index = cursor.getInt(idxIndex)
              val isViewed = cursor.getInt(idxIsViewed)
              val isViewedLast = if (cursor.isNull(idxIsViewedLast)) {
                null
              } else {
                cursor.getInt(idxIsViewedLast)
              }
              val magazineId = if (cursor.isNull(idxMagazineId)) {
                null
              } else {
                cursor.getInt(idxMagazineId)
              }
              val magazineName = if (cursor.isNull(idxMagazineName)) {
                null
              } else {
                cursor.getString(idxMagazineName)
              }
              val point = cursor.getInt(idxPoint)
              val rentalFinishTime = if (cursor.isNull(idxRentalFinish)) {
                null
              } else {
                cursor.getString(idxRentalFinish)
              }
              val shortIntro = if (cursor.isNull(idxShortIntro)) {
                null
              } else {
                cursor.getString(idxShortIntro)
              }
              val thumbnailUrl = if (cursor.isNull(idxThumbnail)) {
                null
              } else {
                cursor.getString(idxThumbnail)
              }
              val ticketRental = cursor.getInt(idxTicketRental)
              val titleId = cursor.getInt(idxTitleId)
              val viewingDir = cursor.getInt(idxViewingDir)
              val webThumbnailUrl = if (cursor.isNull(idxWebThumbnail)) {
                null
              } else {
                cursor.getString(idxWebThumbnail)
              }
              val viewEvdaNor = cursor.getInt(idxViewEvdaNor)
              val singleSale = cursor.getInt(idxSingleSale)
              // The same positional Episode2 call as in the DESC branch, so both orders build
              // identical rows for the same stored episode.
              rowList.add(
                Episode2(
                  episodeId,
                  badge,
                  bonusPoint,
                  comicVolume,
                  episodeName,
                  featuredText,
                  firstPageUrl,
                  index,
                  isViewed,
                  isViewedLast,
                  magazineId,
                  magazineName,
                  point,
                  rentalFinishTime,
                  shortIntro,
                  thumbnailUrl,
                  ticketRental,
                  titleId,
                  viewingDir,
                  webThumbnailUrl,
                  viewEvdaNor,
                  singleSale,
                ),
              )
            }
            rowList
          } finally {
            // Same cleanup as the DESC branch, run on every exit from this branch, including a
            // throw while reading a row.
            cursor.close()
            sql.release()
          }
        }
      }
      // The generated Episode takes its fields in a different order from Episode2, starting with
      // badge. The positional part has to follow Episode's own order. Only the last three fields
      // are named.
      val episodeList = list.map {
        // Fields are first copied into locals and then passed in Episode's order, so the order of
        // these reads need not match either constructor.
        val badge = it.badge
        val bonusPoint = it.bonusPoint
        val episodeId = it.episodeId
        val episodeName = it.episodeName
        val featuredText = it.featuredText
        val firstPageUrl = it.firstPageImageUrl
        val index = it.index
        val isViewed = it.isViewed
        val point = it.point
        val thumbnailUrl = it.thumbnailImageUrl
        val ticketRental = it.ticketRentalEnabled
        val titleId = it.titleId
        val viewingDir = it.viewingDirection
        val viewEvdaNor = it.viewEvdaNor
        val singleSale = it.singleSaleEnabled
        val comicVolume = it.comicVolume
        // magazineId and magazineName keep their nulls, so users of Episode have to handle an
        // episode with no magazine.
        val magazineId = it.magazineId
        val magazineName = it.magazineName
        val rentalFinishTime = it.rentalFinishTime
        val shortIntro = it.shortIntroductionText
        val webThumbnailUrl = it.webThumbnailImageUrl
        // Four strings are flattened with orEmpty: a NULL episode_name, featured_text,
        // first_page_image_url or thumbnail_image_url becomes an empty string, while comicVolume,
        // the magazine fields and the three named fields stay null. For example, a stored row with
        // no featured text yields an Episode whose featuredText is empty rather than null.
        Episode(
          badge,
          bonusPoint,
          episodeId,
          episodeName.orEmpty(),
          featuredText.orEmpty(),
          firstPageUrl.orEmpty(),
          index,
          isViewed,
          point,
          thumbnailUrl.orEmpty(),
          ticketRental,
          titleId,
          viewingDir,
          viewEvdaNor,
          singleSale,
          comicVolume,
          magazineId,
          magazineName,
          rentalFinishTime = rentalFinishTime,
          shortIntroductionText = shortIntro,
          webThumbnailImageUrl = webThumbnailUrl,
        )
      }
      // An empty page maps to an empty list, so callers cannot tell the end of the data from a
      // failed read by the result alone.
    return episodeList
  }
}
