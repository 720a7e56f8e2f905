package app.viewer

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.Episode2
import app.comic.Magazine2
import app.jalrinia.AppUtils as JalriNiaAppUtils
import app.data.DateConverter
import app.data.history.DialogType
import app.data.history.MasterSyncMode
import app.data.history.ReleaseDateDirection
import app.data.history.SortOption
import app.data.history.TypedDescriptionEntity
import app.repository.TitleCache
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import java.io.Serializable
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda

/* Several one-argument lambdas sharing one class; [kind] selects which body runs. */
class ContentQueryFunction private constructor(
  val kind: Int,
  val categoryId: Int,
  val offset: Int,
  val limit: Int,
  val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * Kind comes last here but is the first parameter of the primary constructor. The meaning of
   * categoryId, offset, limit and argument changes with kind, so check the matching branch of
   * invoke before reusing a field.
   */
  constructor(categoryId: Int, offset: Int, limit: Int, argument: Serializable?, kind: Int) : this(kind, categoryId, offset, limit, argument)

  /**
   * Kind 2 always pages magazines 100 rows at a time. The argument picks the sort order, and
   * categoryId 0 means every category.
   */
  constructor(categoryId: Int, offset: Int, argument: SortOption) : this(2, categoryId, offset, 100, argument)

  /**
   * Any kind other than 0, 1 or 2 reaches the ranking branch, so kind 3 is handled there. The
   * cache passed here is written in place.
   */
  constructor(argument: TitleCache, categoryId: Int, offset: Int, limit: Int) : this(3, categoryId, offset, limit, argument)

  /**
   * What p1 must be depends on kind. Kind 0 ignores it, kinds 1 and 2 expect a ParametersDatabase,
   * and every other kind, including 3, expects a GetRankingAllResponse. A wrong type throws
   * ClassCastException at the cast.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      // Episode purchased with points: refresh the title and show the used-point notice
      0 -> {
        HistoryLog.entries
        // For kind 0, categoryId is recorded in the history, offset is the id that gets reloaded,
        // and limit is the point count shown to the user.
        HistoryLog.addEntry(this@ContentQueryFunction.categoryId)
        ViewerLauncher.getViewModel().reload(this@ContentQueryFunction.offset, MasterSyncMode.FORCE_MASTER)
        val liveData = ViewerLauncher.transitionState
        val context = ViewerLauncher.getContext()
        // Both the format string and the number grouping follow the default locale. For example, a
        // limit of 1500 is shown as 1,500 in an English locale.
        val formatted = String.format(
          context.getString(2131952841),
          NumberFormat.getNumberInstance().format(this@ContentQueryFunction.limit),
        )
        // The dialog state is posted before the callback runs, so anything the callback does
        // happens after the notice has been queued.
        liveData.i(TypedDescriptionEntity(formatted, DialogType.USE_POINT, null))
        // A null argument means there is no follow-up. Any argument that is not a Function0 makes
        // this cast throw.
        val callback = this@ContentQueryFunction.argument as Function0<*>?
        callback?.invoke()
        Unit
      }
      // Page of single-sale episodes of a title
      1 -> {
        val param = p1 as ParametersDatabase
        val dao = param.getParameterGroupDao().codec as RoomDatabase
        val sortParam = this@ContentQueryFunction.argument as ReleaseDateDirection
        // Only DESC gives newest-index-first. Every other direction falls through to ascending
        // order.
        val list = when (sortParam) {
          ReleaseDateDirection.DESC -> {
            // In SQLite, LIMIT ?, ? takes the row offset first and the row count second. The three
            // placeholders are, in order, title id, offset and count. For example, offset 20 and
            // limit 10 return the 21st to 30th matching episodes by index.
            val sql = RoomSQLiteQuery.acquire((("SELECT * FROM Episode WHERE title_id = ?" + " AND single_sale_enabled = 1") + " ORDER BY `index` DESC LIMIT ?, ?"), 3)
            sql.k(1, this@ContentQueryFunction.categoryId)
            sql.k(2, this@ContentQueryFunction.offset)
            sql.k(3, this@ContentQueryFunction.limit)
            dao.b()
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
              // The row count is only used as the starting capacity. An empty result gives an
              // empty list, not null.
              val rowList = ArrayList<Episode2>(cursor.getCount())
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
              rowList
            } finally {
              // The cursor is closed even when reading a row throws, so a failed page does not
              // leave it open.
              cursor.close()
              sql.d()
            }
          }
          else -> {
            // This must stay identical to the DESC query apart from the sort direction, or the two
            // orders would page over different rows.
            val sql = RoomSQLiteQuery.acquire((("SELECT * FROM Episode WHERE title_id = ?" + " AND single_sale_enabled = 1") + " ORDER BY `index` ASC LIMIT ?, ?"), 3)
            sql.k(1, this@ContentQueryFunction.categoryId)
            sql.k(2, this@ContentQueryFunction.offset)
            sql.k(3, this@ContentQueryFunction.limit)
            dao.b()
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
              cursor.close()
              sql.d()
            }
          }
        }
        // The generated Episode takes its fields in a different order from Episode2, starting with
        // badge. The positional part has to follow Episode's own order. Only the last three fields
        // are named.
        val episodeList = list.map {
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
          val magazineId = it.magazineId
          val magazineName = it.magazineName
          val rentalFinishTime = it.rentalFinishTime
          val shortIntro = it.shortIntroductionText
          val webThumbnailUrl = it.webThumbnailImageUrl
          Episode(
            badge,
            bonusPoint,
            episodeId,
            episodeName,
            featuredText,
            firstPageUrl,
            index,
            isViewed,
            point,
            thumbnailUrl,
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
        episodeList
      }
      // Page of magazines, optionally limited to one category
      2 -> {
        val param = p1 as ParametersDatabase
        val dao = param.getParameterTagDao().rootView as RoomDatabase
        val enumParam = this.argument as SortOption
        // Only UPDATE_DESC sorts by newest update first. Every other SortOption falls through to
        // ascending order by update_at.
        val list = when (enumParam) {
          // A categoryId of 0 drops the category filter and pages over all magazines. Any other
          // value, including an unknown one, filters by that id and can return nothing.
          SortOption.UPDATE_DESC -> if (this.categoryId == 0) {
            // With no filter there are only two placeholders, offset and then count. The filtered
            // query below binds the category id first and needs three.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine  ORDER BY update_at DESC LIMIT ?, ?", 2)
            sql.k(1, this.offset)
            sql.k(2, this.limit)
            dao.b()
            val cursor = query(dao, sql, false)
            try {
              val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
              val idxBadge = getColumnIndexOrThrow(cursor, "badge")
              val idxCoverImageUrl = getColumnIndexOrThrow(cursor, "cover_image_url")
              val idxDescription = getColumnIndexOrThrow(cursor, "description")
              val idxEpisodeIdList = getColumnIndexOrThrow(cursor, "episode_id_list")
              val idxHiatusTitleIdList = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
              val idxIssueText = getColumnIndexOrThrow(cursor, "issue_text")
              val idxIsSubscription = getColumnIndexOrThrow(cursor, "is_subscription")
              val idxMagazineCategoryId = getColumnIndexOrThrow(cursor, "magazine_category_id")
              val idxMagazineCategoryName = getColumnIndexOrThrow(cursor, "magazine_category_name")
              val idxPaidPoint = getColumnIndexOrThrow(cursor, "paid_point")
              val idxReleaseDate = getColumnIndexOrThrow(cursor, "release_date")
              val idxUpdateAt = getColumnIndexOrThrow(cursor, "update_at")
              val rowList = ArrayList<Magazine2>(cursor.getCount())
              while (cursor.moveToNext()) {
                val magazineId = cursor.getInt(idxMagazineId)
                val badge = cursor.getInt(idxBadge)
                val coverImageUrl = if (cursor.isNull(idxCoverImageUrl)) {
                  null
                } else {
                  cursor.getString(idxCoverImageUrl)
                }
                val description = if (cursor.isNull(idxDescription)) {
                  null
                } else {
                  cursor.getString(idxDescription)
                }
                val episodeIdList = if (cursor.isNull(idxEpisodeIdList)) {
                  null
                } else {
                  cursor.getString(idxEpisodeIdList)
                }
                val hiatusTitleIdList = if (cursor.isNull(idxHiatusTitleIdList)) {
                  null
                } else {
                  cursor.getString(idxHiatusTitleIdList)
                }
                val issueText = if (cursor.isNull(idxIssueText)) {
                  null
                } else {
                  cursor.getString(idxIssueText)
                }
                val isSubscription = cursor.getInt(idxIsSubscription)
                val magazineCategoryId = cursor.getInt(idxMagazineCategoryId)
                val magazineCategoryName = if (cursor.isNull(idxMagazineCategoryName)) {
                  null
                } else {
                  cursor.getString(idxMagazineCategoryName)
                }
                val paidPoint = cursor.getInt(idxPaidPoint)
                val releaseDate = if (cursor.isNull(idxReleaseDate)) {
                  null
                } else {
                  cursor.getString(idxReleaseDate)
                }
                val updateAt = if (cursor.isNull(idxUpdateAt)) {
                  null
                } else {
                  cursor.getString(idxUpdateAt)
                }
                // update_at is read as a string and converted here, so Magazine2 receives a date
                // rather than the raw column text.
                val updateDate = DateConverter.toDate(updateAt)
                // Magazine2 is positional too. The order of its arguments must track its
                // constructor, not the column order of the SELECT.
                rowList.add(
                  Magazine2(
                    magazineId,
                    badge,
                    coverImageUrl,
                    description,
                    episodeIdList,
                    hiatusTitleIdList,
                    issueText,
                    isSubscription,
                    magazineCategoryId,
                    magazineCategoryName,
                    paidPoint,
                    releaseDate,
                    updateDate,
                  ),
                )
              }
              rowList
            } finally {
              cursor.close()
              sql.d()
            }
          } else {
            // The category id is bound to the first placeholder, ahead of offset and count.
            // Changing the WHERE clause means renumbering every bind below it.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine WHERE magazine_category_id = ?  ORDER BY update_at DESC LIMIT ?, ?", 3)
            sql.k(1, this.categoryId)
            sql.k(2, this.offset)
            sql.k(3, this.limit)
            dao.b()
            val cursor = query(dao, sql, false)
            try {
              val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
              val idxBadge = getColumnIndexOrThrow(cursor, "badge")
              val idxCoverImageUrl = getColumnIndexOrThrow(cursor, "cover_image_url")
              val idxDescription = getColumnIndexOrThrow(cursor, "description")
              val idxEpisodeIdList = getColumnIndexOrThrow(cursor, "episode_id_list")
              val idxHiatusTitleIdList = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
              val idxIssueText = getColumnIndexOrThrow(cursor, "issue_text")
              val idxIsSubscription = getColumnIndexOrThrow(cursor, "is_subscription")
              val idxMagazineCategoryId = getColumnIndexOrThrow(cursor, "magazine_category_id")
              val idxMagazineCategoryName = getColumnIndexOrThrow(cursor, "magazine_category_name")
              val idxPaidPoint = getColumnIndexOrThrow(cursor, "paid_point")
              val idxReleaseDate = getColumnIndexOrThrow(cursor, "release_date")
              val idxUpdateAt = getColumnIndexOrThrow(cursor, "update_at")
              val rowList = ArrayList<Magazine2>(cursor.getCount())
              while (cursor.moveToNext()) {
                val magazineId = cursor.getInt(idxMagazineId)
                val badge = cursor.getInt(idxBadge)
                val coverImageUrl = if (cursor.isNull(idxCoverImageUrl)) {
                  null
                } else {
                  cursor.getString(idxCoverImageUrl)
                }
                val description = if (cursor.isNull(idxDescription)) {
                  null
                } else {
                  cursor.getString(idxDescription)
                }
                val episodeIdList = if (cursor.isNull(idxEpisodeIdList)) {
                  null
                } else {
                  cursor.getString(idxEpisodeIdList)
                }
                val hiatusTitleIdList = if (cursor.isNull(idxHiatusTitleIdList)) {
                  null
                } else {
                  cursor.getString(idxHiatusTitleIdList)
                }
                val issueText = if (cursor.isNull(idxIssueText)) {
                  null
                } else {
                  cursor.getString(idxIssueText)
                }
                val isSubscription = cursor.getInt(idxIsSubscription)
                val magazineCategoryId = cursor.getInt(idxMagazineCategoryId)
                val magazineCategoryName = if (cursor.isNull(idxMagazineCategoryName)) {
                  null
                } else {
                  cursor.getString(idxMagazineCategoryName)
                }
                val paidPoint = cursor.getInt(idxPaidPoint)
                val releaseDate = if (cursor.isNull(idxReleaseDate)) {
                  null
                } else {
                  cursor.getString(idxReleaseDate)
                }
                val updateAt = if (cursor.isNull(idxUpdateAt)) {
                  null
                } else {
                  cursor.getString(idxUpdateAt)
                }
                val updateDate = DateConverter.toDate(updateAt)
                rowList.add(
                  Magazine2(
                    magazineId,
                    badge,
                    coverImageUrl,
                    description,
                    episodeIdList,
                    hiatusTitleIdList,
                    issueText,
                    isSubscription,
                    magazineCategoryId,
                    magazineCategoryName,
                    paidPoint,
                    releaseDate,
                    updateDate,
                  ),
                )
              }
              rowList
            } finally {
              cursor.close()
              sql.d()
            }
          }
          else -> if (this.categoryId == 0) {
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine  ORDER BY update_at ASC LIMIT ?, ?", 2)
            sql.k(1, this.offset)
            sql.k(2, this.limit)
            dao.b()
            val cursor = query(dao, sql, false)
            try {
              val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
              val idxBadge = getColumnIndexOrThrow(cursor, "badge")
              val idxCoverImageUrl = getColumnIndexOrThrow(cursor, "cover_image_url")
              val idxDescription = getColumnIndexOrThrow(cursor, "description")
              val idxEpisodeIdList = getColumnIndexOrThrow(cursor, "episode_id_list")
              val idxHiatusTitleIdList = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
              val idxIssueText = getColumnIndexOrThrow(cursor, "issue_text")
              val idxIsSubscription = getColumnIndexOrThrow(cursor, "is_subscription")
              val idxMagazineCategoryId = getColumnIndexOrThrow(cursor, "magazine_category_id")
              val idxMagazineCategoryName = getColumnIndexOrThrow(cursor, "magazine_category_name")
              val idxPaidPoint = getColumnIndexOrThrow(cursor, "paid_point")
              val idxReleaseDate = getColumnIndexOrThrow(cursor, "release_date")
              val idxUpdateAt = getColumnIndexOrThrow(cursor, "update_at")
              val rowList = ArrayList<Magazine2>(cursor.getCount())
              while (cursor.moveToNext()) {
                val magazineId = cursor.getInt(idxMagazineId)
                val badge = cursor.getInt(idxBadge)
                val coverImageUrl = if (cursor.isNull(idxCoverImageUrl)) {
                  null
                } else {
                  cursor.getString(idxCoverImageUrl)
                }
                val description = if (cursor.isNull(idxDescription)) {
                  null
                } else {
                  cursor.getString(idxDescription)
                }
                val episodeIdList = if (cursor.isNull(idxEpisodeIdList)) {
                  null
                } else {
                  cursor.getString(idxEpisodeIdList)
                }
                val hiatusTitleIdList = if (cursor.isNull(idxHiatusTitleIdList)) {
                  null
                } else {
                  cursor.getString(idxHiatusTitleIdList)
                }
                val issueText = if (cursor.isNull(idxIssueText)) {
                  null
                } else {
                  cursor.getString(idxIssueText)
                }
                val isSubscription = cursor.getInt(idxIsSubscription)
                val magazineCategoryId = cursor.getInt(idxMagazineCategoryId)
                val magazineCategoryName = if (cursor.isNull(idxMagazineCategoryName)) {
                  null
                } else {
                  cursor.getString(idxMagazineCategoryName)
                }
                val paidPoint = cursor.getInt(idxPaidPoint)
                val releaseDate = if (cursor.isNull(idxReleaseDate)) {
                  null
                } else {
                  cursor.getString(idxReleaseDate)
                }
                val updateAt = if (cursor.isNull(idxUpdateAt)) {
                  null
                } else {
                  cursor.getString(idxUpdateAt)
                }
                val updateDate = DateConverter.toDate(updateAt)
                rowList.add(
                  Magazine2(
                    magazineId,
                    badge,
                    coverImageUrl,
                    description,
                    episodeIdList,
                    hiatusTitleIdList,
                    issueText,
                    isSubscription,
                    magazineCategoryId,
                    magazineCategoryName,
                    paidPoint,
                    releaseDate,
                    updateDate,
                  ),
                )
              }
              rowList
            } finally {
              cursor.close()
              sql.d()
            }
          } else {
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine WHERE magazine_category_id = ?  ORDER BY update_at ASC LIMIT ?, ?", 3)
            sql.k(1, this.categoryId)
            sql.k(2, this.offset)
            sql.k(3, this.limit)
            dao.b()
            val cursor = query(dao, sql, false)
            try {
              val idxMagazineId = getColumnIndexOrThrow(cursor, "magazine_id")
              val idxBadge = getColumnIndexOrThrow(cursor, "badge")
              val idxCoverImageUrl = getColumnIndexOrThrow(cursor, "cover_image_url")
              val idxDescription = getColumnIndexOrThrow(cursor, "description")
              val idxEpisodeIdList = getColumnIndexOrThrow(cursor, "episode_id_list")
              val idxHiatusTitleIdList = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
              val idxIssueText = getColumnIndexOrThrow(cursor, "issue_text")
              val idxIsSubscription = getColumnIndexOrThrow(cursor, "is_subscription")
              val idxMagazineCategoryId = getColumnIndexOrThrow(cursor, "magazine_category_id")
              val idxMagazineCategoryName = getColumnIndexOrThrow(cursor, "magazine_category_name")
              val idxPaidPoint = getColumnIndexOrThrow(cursor, "paid_point")
              val idxReleaseDate = getColumnIndexOrThrow(cursor, "release_date")
              val idxUpdateAt = getColumnIndexOrThrow(cursor, "update_at")
              val rowList = ArrayList<Magazine2>(cursor.getCount())
              while (cursor.moveToNext()) {
                val magazineId = cursor.getInt(idxMagazineId)
                val badge = cursor.getInt(idxBadge)
                val coverImageUrl = if (cursor.isNull(idxCoverImageUrl)) {
                  null
                } else {
                  cursor.getString(idxCoverImageUrl)
                }
                val description = if (cursor.isNull(idxDescription)) {
                  null
                } else {
                  cursor.getString(idxDescription)
                }
                val episodeIdList = if (cursor.isNull(idxEpisodeIdList)) {
                  null
                } else {
                  cursor.getString(idxEpisodeIdList)
                }
                val hiatusTitleIdList = if (cursor.isNull(idxHiatusTitleIdList)) {
                  null
                } else {
                  cursor.getString(idxHiatusTitleIdList)
                }
                val issueText = if (cursor.isNull(idxIssueText)) {
                  null
                } else {
                  cursor.getString(idxIssueText)
                }
                val isSubscription = cursor.getInt(idxIsSubscription)
                val magazineCategoryId = cursor.getInt(idxMagazineCategoryId)
                val magazineCategoryName = if (cursor.isNull(idxMagazineCategoryName)) {
                  null
                } else {
                  cursor.getString(idxMagazineCategoryName)
                }
                val paidPoint = cursor.getInt(idxPaidPoint)
                val releaseDate = if (cursor.isNull(idxReleaseDate)) {
                  null
                } else {
                  cursor.getString(idxReleaseDate)
                }
                val updateAt = if (cursor.isNull(idxUpdateAt)) {
                  null
                } else {
                  cursor.getString(idxUpdateAt)
                }
                val updateDate = DateConverter.toDate(updateAt)
                rowList.add(
                  Magazine2(
                    magazineId,
                    badge,
                    coverImageUrl,
                    description,
                    episodeIdList,
                    hiatusTitleIdList,
                    issueText,
                    isSubscription,
                    magazineCategoryId,
                    magazineCategoryName,
                    paidPoint,
                    releaseDate,
                    updateDate,
                  ),
                )
              }
              rowList
            } finally {
              cursor.close()
              sql.d()
            }
          }
        }
        // Each row is converted individually, so the result keeps the SQL order and has one entry
        // per row.
        list.map {
          JalriNiaAppUtils.toMagazine(it)
        }
      }
      // Ranking page: cache the title ids by position for this category
      else -> RankingPageCacheFunction(this.argument as TitleCache, categoryId, offset, limit).invoke(p1)
    }
}
