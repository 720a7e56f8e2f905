/*
 * Implements one callable object whose integer kind picks one of several jobs run with a single
 * argument. Kind 0 records a history entry, refreshes a cache, publishes a used-point dialog and
 * fires an optional callback. Kind 1 delegates an episode page query, and kind 2 runs a paged raw
 * Room query over the Magazine table and maps each row to a magazine model. Every other kind hands
 * the argument to a ranking cache function. The secondary constructors fix the kind and sometimes
 * the limit, so callers pick a job by picking a constructor.
 */
package app.viewer

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.Episode2
import app.comic.Magazine2
import app.mapper.toMagazine
import com.calvotor.mage2.R
import converter.DateConverter
import app.data.history.DialogType
import app.data.history.MasterSyncMode
import app.data.history.ReleaseDateDirection
import app.data.history.DownloadSortOrder as SortOption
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
   * General constructor that takes kind last and passes it first to the primary constructor. Any
   * kind other than 0, 1 or 2 reaches the ranking branch in invoke. The argument must have the
   * type that the chosen kind casts it to, or invoke throws ClassCastException.
   */
  constructor(categoryId: Int, offset: Int, limit: Int, argument: Serializable?, kind: Int) : this(kind, categoryId, offset, limit, argument)

  /**
   * Fixes kind 2 and a page size of 100, so each call yields at most 100 magazines starting at
   * offset. For example, offset 200 gives rows 201 to 300 in the chosen order.
   */
  constructor(categoryId: Int, offset: Int, argument: SortOption) : this(2, categoryId, offset, 100, argument)

  /**
   * Fixes kind 3, which has no branch of its own in invoke and so runs the ranking branch with the
   * given cache.
   */
  constructor(argument: TitleCache, categoryId: Int, offset: Int, limit: Int) : this(3, categoryId, offset, limit, argument)

  /**
   * The meaning of p1 depends on kind. Kind 0 ignores it, kinds 1 and 2 cast it to
   * ParametersDatabase and throw if it is anything else, and the ranking branch passes it on
   * unchanged. Kind 0 returns Unit, and the other kinds return whatever their query or delegate
   * produces.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      // Episode purchased with points: refresh the title and show the used-point notice
      0 -> {
        HistoryLog.entries
        // In this kind, categoryId is the value recorded as a history entry. It is added before
        // the refresh and the dialog below.
        HistoryLog.addEntry(this@ContentQueryFunction.categoryId)
        // Here offset is only an identifier passed to getLiveCache, not a row offset. FORCE_MASTER
        // is the sync mode requested for that refresh.
        ViewerLauncher.viewModel.getLiveCache(this@ContentQueryFunction.offset, MasterSyncMode.FORCE_MASTER)
        // The transition state and context are read from ViewerLauncher's shared fields, so they
        // must be set before this kind runs.
        val liveData = ViewerLauncher.transitionState
        val context = ViewerLauncher.context
        // The limit field holds the number of points used and is formatted with the default
        // locale's number grouping. For example, 1500 becomes "1,500" in an English locale before
        // it is placed into the point_used_format resource string.
        val formatted = String.format(
          context.getString(R.string.point_used_format),
          NumberFormat.getNumberInstance().format(this@ContentQueryFunction.limit),
        )
        // Replaces the shared transition state with a USE_POINT dialog entity carrying the
        // formatted text. Observers of that state see the notice only after this assignment.
        liveData.value = TypedDescriptionEntity(formatted, DialogType.USE_POINT, null)
        // The callback runs last, after the history entry, cache refresh and dialog state are in
        // place. A null argument skips it. A non-null argument that is not a Function0 makes the
        // cast throw, and then the callback never runs.
        val callback = this@ContentQueryFunction.argument as Function0<*>?
        callback?.invoke()
        // Kind 0 returns Unit, so callers get no data back from this job.
        Unit
      }
      // Page of single-sale episodes of a title
      // Moved out as app.viewmodel2.PurchasedEpisodesQuery.
      1 -> app.viewmodel2.PurchasedEpisodesQuery(categoryId, offset, limit, argument as ReleaseDateDirection).invoke(p1 as ParametersDatabase)
      // Page of magazines, optionally limited to one category
      2 -> {
        // The one-argument call must receive the parameters database. A value of any other type
        // fails the cast here before any query runs.
        val param = p1 as ParametersDatabase
        // The RoomDatabase used for all four raw queries below is taken from the tag dao's
        // rootView. If that object is not a RoomDatabase, the cast throws.
        val dao = param.getParameterTagDao().rootView as RoomDatabase
        // The argument must be a DownloadSortOrder. It selects the sort direction, while
        // categoryId selects whether a category filter is applied.
        val enumParam = this.argument as SortOption
        // Only DL_DATE_DESC sorts by newest update first. Every other order falls through to
        // ascending order by update_at.
        val list = when (enumParam) {
          // A categoryId of 0 means no category filter: every magazine is paged by update time.
          // Any other value restricts rows to that magazine_category_id.
          SortOption.DL_DATE_DESC -> if (this.categoryId == 0) {
            // SQLite reads "LIMIT ?, ?" as offset then row count, so binding order matters. With
            // offset 20 and limit 100, rows 21 to 120 come back. The second argument to acquire is
            // the number of placeholders.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine  ORDER BY update_at DESC LIMIT ?, ?", 2)
            sql.bindLong(1, this.offset.toLong())
            sql.bindLong(2, this.limit.toLong())
            // Room check that throws if this blocking query is issued inside a suspending
            // transaction. It keeps the raw query from running on a path that would wait on
            // itself.
            dao.assertNotSuspendingTransaction()
            // The cursor must be closed and the query released on every path, which the
            // try/finally below guarantees.
            val cursor = query(dao, sql, false)
            try {
              // Column positions are looked up once by name before the row loop. A missing column
              // throws here instead of yielding wrong values later.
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
              // The list is sized to the cursor's row count, so it is empty without further work
              // when no magazine matches.
              val rowList = ArrayList<Magazine2>(cursor.getCount())
              while (cursor.moveToNext()) {
                val magazineId = cursor.getInt(idxMagazineId)
                val badge = cursor.getInt(idxBadge)
                // Nullable text columns are checked with isNull and read as null when the SQL
                // value is NULL. The integer columns are read directly without a null check.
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
                // update_at is stored as text and converted by DateConverter before it goes into
                // the model. Every other field is passed through as read.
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
              // The filled list is the value of this branch and is later mapped to magazine
              // models.
              rowList
            } finally {
              // Runs on success and on any exception from column lookup or row reading. The cursor
              // is closed before the query object goes back to Room's pool.
              cursor.close()
              sql.release()
            }
          } else {
            // Same newest-first order, with a category filter. Three placeholders are bound in
            // this order: category, offset, count. For example, categoryId 5, offset 0 and limit
            // 100 yields the 100 most recently updated magazines in category 5.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine WHERE magazine_category_id = ?  ORDER BY update_at DESC LIMIT ?, ?", 3)
            sql.bindLong(1, this.categoryId.toLong())
            sql.bindLong(2, this.offset.toLong())
            sql.bindLong(3, this.limit.toLong())
            // Same transaction check as the unfiltered branch. It must come before the query is
            // run.
            dao.assertNotSuspendingTransaction()
            val cursor = query(dao, sql, false)
            try {
              // Column indexes are resolved by name for the filtered query too. Row reading is
              // identical to the unfiltered branch, so any column change must be made in all four
              // copies.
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
              // Capacity comes from the filtered row count. A category with no magazines returns
              // an empty list.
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
                // The date conversion matches the other branches, so the filtered and unfiltered
                // lists carry the same model values.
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
              // The cursor is closed and the query released even if mapping a row throws.
              cursor.close()
              sql.release()
            }
          }
          else -> if (this.categoryId == 0) {
            // Reached for every sort option except DL_DATE_DESC. Rows are ordered by update_at
            // ascending, oldest first, again using offset then count.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine  ORDER BY update_at ASC LIMIT ?, ?", 2)
            sql.bindLong(1, this.offset.toLong())
            sql.bindLong(2, this.limit.toLong())
            // The same Room transaction check guards the ascending query.
            dao.assertNotSuspendingTransaction()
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
              // Preallocated from the row count of the ascending query.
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
                // update_at is converted to a date here just as in the descending branches.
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
              // Cleanup order is the same as above: close the cursor, then release the query.
              cursor.close()
              sql.release()
            }
          } else {
            // Ascending order restricted to one category. The category, offset and limit bindings
            // follow the placeholder order. With categoryId 3, offset 100 and limit 100, rows 101
            // to 200 of category 3 come back, oldest update first.
            val sql = RoomSQLiteQuery.acquire("SELECT * FROM Magazine WHERE magazine_category_id = ?  ORDER BY update_at ASC LIMIT ?, ?", 3)
            sql.bindLong(1, this.categoryId.toLong())
            sql.bindLong(2, this.offset.toLong())
            sql.bindLong(3, this.limit.toLong())
            dao.assertNotSuspendingTransaction()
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
              // Each row becomes one Magazine2. Text columns are null-checked and integer columns
              // are read directly, as in the other three branches.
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
              // Ensures the pooled query object is released even when reading fails partway.
              cursor.close()
              sql.release()
            }
          }
        }
        // Whichever of the four queries ran, each Magazine2 row is converted with toMagazine. The
        // resulting list, possibly empty, is what invoke returns for kind 2.
        list.map {
          toMagazine(it)
        }
      }
      // Ranking page: cache the title ids by position for this category
      else -> RankingPageCacheFunction(this.argument as TitleCache, categoryId, offset, limit).invoke(p1)
    }
}
