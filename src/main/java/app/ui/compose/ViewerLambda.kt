package app.ui.compose

import app.ui.viewer.EpisodeListSelection
import android.app.Application
import android.database.Cursor
import android.widget.ImageView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.argmap.JsonMapper
import app.argmap.JsonParseException
import app.argmap.JsonTypeAdapters
import app.argmap.NullSafeAdapterFactory
import app.argmap.UrlEncodedBody
import app.barcode.BarcodeWriterBase
import app.bookcase.BookcaseFragment
import app.comic.ComicDetail2
import app.episode.EpisodeCacheLoader
import app.comic.EpisodeSortOrder
import app.comic.LastReadPage
import app.comic.Magazine2
import app.comic.SortOrder
import app.comic.Title2
import app.core.MageApplicationHolder
import app.data.EnumSwitchMaps
import app.data.PinStateSwitchMap
import app.database.DatabaseProvider
import app.listeners.KeyComparator
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.minigame.MovieStateMapper
import app.repository.ActionLambda
import app.repository.BrowseHistoryInsertTask
import app.repository.EnumOrdinalMap
import app.repository.EpisodeRepository
import app.repository.UserRepository
import app.viewer3.MagazineEpisodeData
import app.titledetail2.TitleDetailHolder
import app.tracking.NavGraph
import app.ui.viewer.BaseViewerFragment
import app.util4.toTitle
import app.viewer.MagazineCategoryHandler
import app.viewer.PopupManager
import app.viewer.ViewerLauncher
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.ComicListViewModel
import app.viewmodel.ProfileEditViewModel
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One class serves several callbacks, chosen by mode. sortOrder and target mean something
 * different in each branch: an id, a vertical extent, a selected index, a comparator or a
 * receiver. A branch given the wrong type fails with ClassCastException. Any mode outside 0..9
 * falls into the final else branch.
 */
class ViewerLambda(
    val sortOrder: Int,
    val target: Any,
    val mode: Int,
) : Lambda<Any>(1), (Any) -> Any {
    /**
     * Same fields with the first two arguments swapped. The two overloads stay distinct because
     * Any and Int are different parameter types.
     */
    constructor(target: Any, sortOrder: Int, mode: Int) : this(sortOrder, target, mode)

    /**
     * Text columns that may be NULL read as null instead of going through getString.
     */
    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * Used only for columns where NULL must stay distinct from 0. Other int columns use getInt
     * directly.
     */
    private fun Cursor.intOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)

    private fun loadTitleAndMagazines(titles: ParametersDatabase): Any {
        val titleDao = titles.parameterMetaDao()
        // A lookup value of 1 gives newest-first. Any other value gives oldest-first.
        val titleSql = when (PinStateSwitchMap.pinStateMap[MovieStateMapper.ordinalOf(sortOrder)]) {
            1 -> "SELECT * FROM Title ORDER BY update_at DESC"
            else -> "SELECT * FROM Title ORDER BY update_at ASC"
        }
        val titleQuery = RoomSQLiteQuery.acquire(titleSql, 0)
        titleDao.database.b()
        val titleCursor = query(titleDao.database, titleQuery, false)
        val allTitles =
            try {
                val colTitleId = getColumnIndexOrThrow(titleCursor, "title_id")
                val colAuthorText = getColumnIndexOrThrow(titleCursor, "author_text")
                val colBannerImageUrl = getColumnIndexOrThrow(titleCursor, "banner_image_url")
                val colCampaignText = getColumnIndexOrThrow(titleCursor, "campaign_text")
                val colCommunityId = getColumnIndexOrThrow(titleCursor, "community_id")
                val colEpisodeFreeUpdated = getColumnIndexOrThrow(titleCursor, "episode_free_updated")
                val colEpisodeIdList = getColumnIndexOrThrow(titleCursor, "episode_id_list")
                val colEpisodeOrder = getColumnIndexOrThrow(titleCursor, "episode_order")
                val colFavoriteDisplay = getColumnIndexOrThrow(titleCursor, "favorite_display")
                val colFavoriteScore = getColumnIndexOrThrow(titleCursor, "favorite_score")
                val colFavoriteStatus = getColumnIndexOrThrow(titleCursor, "favorite_status")
                val colFeatureImageUrl = getColumnIndexOrThrow(titleCursor, "feature_image_url")
                val colFirstEpisodeId = getColumnIndexOrThrow(titleCursor, "first_episode_id")
                val colFreeEpisodeCount = getColumnIndexOrThrow(titleCursor, "free_episode_count")
                val colFreeEpisodeUpdateCycleText = getColumnIndexOrThrow(titleCursor, "free_episode_update_cycle_text")
                val colGenreIdList = getColumnIndexOrThrow(titleCursor, "genre_id_list")
                val colIntroductionText = getColumnIndexOrThrow(titleCursor, "introduction_text")
                val colShortIntroductionText = getColumnIndexOrThrow(titleCursor, "short_introduction_text")
                val colLastReadEpisodeId = getColumnIndexOrThrow(titleCursor, "last_read_episode_id")
                val colMagazineCategory = getColumnIndexOrThrow(titleCursor, "magazine_category")
                val colNewEpisodeUpdateCycleText = getColumnIndexOrThrow(titleCursor, "new_episode_update_cycle_text")
                val colNoticeText = getColumnIndexOrThrow(titleCursor, "notice_text")
                val colPublishCategory = getColumnIndexOrThrow(titleCursor, "publish_category")
                val colSupportDisplay = getColumnIndexOrThrow(titleCursor, "support_display")
                val colSupportScore = getColumnIndexOrThrow(titleCursor, "support_score")
                val colSupportStatus = getColumnIndexOrThrow(titleCursor, "support_status")
                val colThumbnailImageUrl = getColumnIndexOrThrow(titleCursor, "thumbnail_image_url")
                val colThumbnailRectImageUrl = getColumnIndexOrThrow(titleCursor, "thumbnail_rect_image_url")
                val colTitleName = getColumnIndexOrThrow(titleCursor, "title_name")
                val colTitleTicketEnabled = getColumnIndexOrThrow(titleCursor, "title_ticket_enabled")
                val colUpdateAt = getColumnIndexOrThrow(titleCursor, "update_at")
                val items = ArrayList<Title2>(titleCursor.count)
                while (titleCursor.moveToNext()) {
                    items.add(
                        Title2(
                            titleCursor.getInt(colTitleId),
                            titleCursor.stringOrNull(colAuthorText),
                            titleCursor.stringOrNull(colBannerImageUrl),
                            titleCursor.stringOrNull(colCampaignText),
                            titleCursor.getInt(colCommunityId),
                            titleCursor.stringOrNull(colEpisodeFreeUpdated),
                            titleCursor.stringOrNull(colEpisodeIdList),
                            titleCursor.getInt(colEpisodeOrder),
                            titleCursor.getInt(colFavoriteDisplay),
                            titleCursor.getInt(colFavoriteScore),
                            titleCursor.getInt(colFavoriteStatus),
                            titleCursor.stringOrNull(colFeatureImageUrl),
                            titleCursor.getInt(colFirstEpisodeId),
                            titleCursor.getInt(colFreeEpisodeCount),
                            titleCursor.stringOrNull(colFreeEpisodeUpdateCycleText),
                            titleCursor.stringOrNull(colGenreIdList),
                            titleCursor.stringOrNull(colIntroductionText),
                            titleCursor.stringOrNull(colShortIntroductionText),
                            titleCursor.intOrNull(colLastReadEpisodeId),
                            titleCursor.getInt(colMagazineCategory),
                            titleCursor.stringOrNull(colNewEpisodeUpdateCycleText),
                            titleCursor.stringOrNull(colNoticeText),
                            titleCursor.getInt(colPublishCategory),
                            titleCursor.getInt(colSupportDisplay),
                            titleCursor.getInt(colSupportScore),
                            titleCursor.getInt(colSupportStatus),
                            titleCursor.stringOrNull(colThumbnailImageUrl),
                            titleCursor.stringOrNull(colThumbnailRectImageUrl),
                            titleCursor.stringOrNull(colTitleName),
                            titleCursor.getInt(colTitleTicketEnabled),
                            titleDao.dateConverter.toDate(titleCursor.stringOrNull(colUpdateAt)),
                        )
                    )
                }
                items
            } finally {
                // The cursor is closed in finally even when a column lookup or a row conversion
                // throws.
                titleCursor.close()
                titleQuery.d()
            }
        val associationData = allTitles.map { it.toTitle() }
        val allTitleIds: List<Int?> = allTitles.map { it.titleId }

        // Titles that have at least one single-sale episode
        val episodeDao = titles.episodeDao()
        val builder = StringBuilder()
        builder.append("SELECT title_id FROM Episode WHERE title_id IN (")
        val size = allTitleIds.size
        // The IN list must take exactly one argument per title id, because size arguments are
        // bound below.
        appendPlaceholders(builder, size)
        val episodeQuery =
            RoomSQLiteQuery.acquire(builder.append(") AND single_sale_enabled = 1 GROUP BY title_id").toString(), size)
        // SQLite argument indexes start at 1.
        var argIndex = 1
        for (titleId in allTitleIds) {
            // A null id is bound as NULL. IN never matches NULL, so that title is never returned.
            if (titleId == null) {
                episodeQuery.u(argIndex)
            } else {
                episodeQuery.k(argIndex, titleId.toLong())
            }
            argIndex++
        }
        episodeDao.database.b()
        val episodeCursor = query(episodeDao.database, episodeQuery, false)
        val allTitleIds1 =
            try {
                val ids = ArrayList<Int?>(episodeCursor.count)
                while (episodeCursor.moveToNext()) {
                    ids.add(episodeCursor.intOrNull(0))
                }
                ids
            } finally {
                episodeCursor.close()
                episodeQuery.d()
            }

        // Titles that have comic volumes
        val comicDetailDao = titles.parameterDao()
        val comicQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT title_id From ComicDetail", 0)
        comicDetailDao.database.b()
        val comicCursor = query(comicDetailDao.database, comicQuery, false)
        val allTitleIds2 =
            try {
                val ids = ArrayList<Int?>(comicCursor.count)
                while (comicCursor.moveToNext()) {
                    ids.add(comicCursor.intOrNull(0))
                }
                ids
            } finally {
                comicCursor.close()
                comicQuery.d()
            }

        // A title is kept if its id comes back from either query: single-sale episodes or
        // ComicDetail rows. Filtering allTitles keeps the title query's order.
        val titleIdSet = allTitleIds1.toMutableSet()
        titleIdSet.addAll(allTitleIds2)
        val titlesWithViewed = allTitles.filter { it.titleId in titleIdSet }
        val titleMagazines =
            titlesWithViewed.map { element ->
                Pair(
                    TitleMagazine(
                        element.titleName,
                        element.thumbnailRectImageUrl,
                        1,
                        element.titleId,
                        element.magazineCategory,
                    ),
                    element.updateAt,
                )
            }

        val magazineDao = titles.parameterTagDao()
        // This looks up a different map from the title query, using the same ordinal.
        val magazineSql = when (EnumSwitchMaps.stateMap[MovieStateMapper.ordinalOf(sortOrder)]) {
            // With GROUP BY and SELECT *, SQLite returns one row per category, with its
            // non-grouped columns taken from one row of that group.
            1 -> "SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at DESC"
            else -> "SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at ASC"
        }
        val magazineQuery = RoomSQLiteQuery.acquire(magazineSql, 0)
        magazineDao.database.b()
        val magazineCursor = query(magazineDao.database, magazineQuery, false)
        val magazines =
            try {
                val colMagazineId = getColumnIndexOrThrow(magazineCursor, "magazine_id")
                val colBadge = getColumnIndexOrThrow(magazineCursor, "badge")
                val colCoverImageUrl = getColumnIndexOrThrow(magazineCursor, "cover_image_url")
                val colDescription = getColumnIndexOrThrow(magazineCursor, "description")
                val colEpisodeIdList = getColumnIndexOrThrow(magazineCursor, "episode_id_list")
                val colHiatusTitleIdList = getColumnIndexOrThrow(magazineCursor, "hiatus_title_id_list")
                val colIssueText = getColumnIndexOrThrow(magazineCursor, "issue_text")
                val colIsSubscription = getColumnIndexOrThrow(magazineCursor, "is_subscription")
                val colMagazineCategoryId = getColumnIndexOrThrow(magazineCursor, "magazine_category_id")
                val colMagazineCategoryName = getColumnIndexOrThrow(magazineCursor, "magazine_category_name")
                val colPaidPoint = getColumnIndexOrThrow(magazineCursor, "paid_point")
                val colReleaseDate = getColumnIndexOrThrow(magazineCursor, "release_date")
                val colUpdateAt = getColumnIndexOrThrow(magazineCursor, "update_at")
                val items = ArrayList<Magazine2>(magazineCursor.count)
                while (magazineCursor.moveToNext()) {
                    items.add(
                        Magazine2(
                            magazineCursor.getInt(colMagazineId),
                            magazineCursor.getInt(colBadge),
                            magazineCursor.stringOrNull(colCoverImageUrl),
                            magazineCursor.stringOrNull(colDescription),
                            magazineCursor.stringOrNull(colEpisodeIdList),
                            magazineCursor.stringOrNull(colHiatusTitleIdList),
                            magazineCursor.stringOrNull(colIssueText),
                            magazineCursor.getInt(colIsSubscription),
                            magazineCursor.getInt(colMagazineCategoryId),
                            magazineCursor.stringOrNull(colMagazineCategoryName),
                            magazineCursor.getInt(colPaidPoint),
                            magazineCursor.stringOrNull(colReleaseDate),
                            magazineDao.dateConverter.toDate(magazineCursor.stringOrNull(colUpdateAt)),
                        )
                    )
                }
                items
            } finally {
                magazineCursor.close()
                magazineQuery.d()
            }
        val magazineCategories =
            magazines.map { element ->
                Pair(
                    TitleMagazine(
                        element.magazineCategoryName,
                        "",
                        2,
                        null,
                        element.magazineCategoryId,
                    ),
                    element.updateAt,
                )
            }
        // Category rows come first, so after the stable sortedWith, a category still comes before
        // a title whose sort key ties with it.
        val associatedMagazineCategories = magazineCategories + titleMagazines
        val sortedMagazineCategories =
            when (EnumOrdinalMap.ordinalMap[MovieStateMapper.ordinalOf(sortOrder)]) {
                1 -> associatedMagazineCategories.sortedWith(KeyComparator(17))
                else -> associatedMagazineCategories.sortedWith(KeyComparator(16))
            }
        val magazineCategories1 = sortedMagazineCategories.map { it.first }
        // associationData is built from every title row, so it includes titles dropped by the
        // filter above.
        return Pair(magazineCategories1, associationData)
    }

    override fun invoke(p1: Any): Any {
        val result = Unit
        val instance = target
        val sectionData = sortOrder
        when (mode) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                (instance as (Offset) -> Unit).invoke(
                    Offset(
                        OffsetKt.a(
                            Offset.d(LayoutCoordinatesKt.d(coordinates)) + (coordinates.a() shr 32).toInt() / 2.0f,
                            sectionData - (Offset.e(LayoutCoordinatesKt.d(coordinates)) + (coordinates.a() and 0xFFFFFFFFL).toInt() / 2.0f),
                        )
                    )
                )
                return result
            }
            1 -> return app.magazine.MagazineCategoryObserver(sectionData, instance, mode).invoke(p1)
            2 -> return EpisodeCacheLoader(sortOrder, target, mode).invoke(p1)
            3 -> {
                return loadTitleAndMagazines(p1 as ParametersDatabase)
            }
            4 -> {
                val db = p1 as ParametersDatabase
                val sortedList =
                    db.parameterDao().findByTitleId(sortOrder).sortedWith(instance as Comparator<ComicDetail2>)
                val outList =
                    sortedList.map { aitem ->
                        ComicDetail(
                            aitem.comicId,
                            aitem.titleId,
                            aitem.comicName,
                            aitem.volume,
                            aitem.publishedOrder,
                            aitem.coverImageUrl,
                            aitem.badge,
                            aitem.point,
                            aitem.isTrialReading,
                            aitem.isViewed,
                            aitem.viewingDirection,
                            aitem.volumeDetailText,
                            aitem.bonusOutlineText,
                            aitem.bonusDetailText,
                            aitem.contentsText,
                            aitem.discountPoint,
                            null,
                            aitem.campaignText,
                        )
                    }
                return outList
            }
            5 -> {
                EpisodeListSelection(instance as BaseViewerFragment, sortOrder).invoke(p1 as MagazineEpisodeData)
                return result
            }
            6 -> {
                // The dialog is shown before the event is tracked. The tracked title value is
                // sortOrder.
                val fragment = instance as BookcaseFragment
                BookcaseFragment.showDeleteDoneDialog(fragment)
                fragment.trackEvent(
                    NavGraph.BOOKS_BROWSE_HISTORY_DELETE_TITLE,
                    hashMapOf("title" to sortOrder),
                )
                return result
            }
            7 -> {
                val selection = p1 as EpisodeSortOrder
                val vm = instance as EvdaNorViewModel
                // The current selection is saved before the new sort is applied and published. The
                // volume map is then regrouped with the new selection.
                vm.saveSelection()
                vm.evdaNorRepository.applySort(sortOrder, selection, vm.baseContext2)
                vm.selectedVolumes.l(selection)
                vm.volumeMap.l(vm.groupEpisodesByVolume(vm.volumes, selection))
                return result
            }
            8 -> {
                val area = p1 as SortOrder
                val comicListViewModel = instance as ComicListViewModel
                // The page index is reset before the new order is published and saved.
                comicListViewModel.resetPageIndex()
                comicListViewModel.updateLiveData.l(area)
                comicListViewModel.bookRepository.saveSortOrder(
                    sortOrder,
                    area,
                    comicListViewModel.context,
                )
                return result
            }
            9 -> {
                // A value of 1 records nothing, so the check below always passes.
                if (sortOrder == 1) {
                    return result
                }
                val profileEditViewModel = instance as ProfileEditViewModel
                val context = profileEditViewModel.getApplication<Application>().baseContext
                if (sortOrder != 1) {
                    // The first field is 0, and the time is the current wall-clock time in
                    // milliseconds.
                    val lastReadPage = LastReadPage(0, sortOrder, System.currentTimeMillis())
                    val persistentDatabase = DatabaseProvider.getInstance(context).database as PersistentDatabase
                    val application = MageApplicationHolder.get()
                    // The insert runs on Dispatchers.IO in the application's scope. This call
                    // returns without waiting for it.
                    application.applicationScope.launch(
                        Dispatchers.IO,
                        block = BrowseHistoryInsertTask(persistentDatabase, lastReadPage, null)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                return result
            }
            else -> {
                // Only the item whose index equals sortOrder is fully opaque. Every other item is
                // drawn at half alpha.
                val index = (p1 as Number).toInt()
                val holder = instance as TitleDetailHolder
                if (index == sectionData) {
                    (holder.binding.image as ImageView).setAlpha(1.0f)
                } else {
                    (holder.binding.image as ImageView).setAlpha(0.5f)
                }
                return result
            }
        }
    }
}
