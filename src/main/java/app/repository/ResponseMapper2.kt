/*
 * Gathers the function values that map API responses and database checks into results. Most are
 * identities that return their argument, or no-op checks that return Unit. A few pull out one
 * field, copy a list or build a small value, and the shop-list getters first cast an untyped
 * response. Only hasAnyContentCheck touches the database, counting rows in two tables of the given
 * ParametersDatabase.
 */
package app.repository

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.calvotor.mage2.generated.model.AccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.AccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.AccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.ComicPaidBulkResponse
import com.calvotor.mage2.generated.model.ComicPaidResponse
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse
import com.calvotor.mage2.generated.model.ComicReservationListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.ZenteTixLastpageResponse
import com.calvotor.mage2.generated.model.GetZenteTixFinishResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.Minigame
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.PreSaveAccountResponse
import com.calvotor.mage2.generated.model.SaveProfileIconResponse
import com.calvotor.mage2.generated.model.SaveProfileResponse
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

object ResponseMapper2 {
    /**
     * The check lambdas accept a response and discard it, so they succeed for any value passed.
     */
    val passwordPreresetCheck: (AccountPasswordPreresetResponse) -> Unit = { }
    val resignResponseIdentity: (AccountResignResponse) -> AccountResignResponse = { it }
    val emailPresaveCheck: (AccountEmailPresaveResponse) -> Unit = { }
    val preSaveAccountCheck: (PreSaveAccountResponse) -> Unit = { }
    val passwordPresaveCheck: (AccountPasswordPresaveResponse) -> Unit = { }
    val saveProfileCheck: (SaveProfileResponse) -> Unit = { }
    val saveProfileRetryCheck: (SaveProfileResponse) -> Unit = { }
    val saveProfileIconCheck: (SaveProfileIconResponse) -> Unit = { }
    val pointIdentity: (GetPointResponse) -> GetPointResponse = { it }
    /**
     * A null response gives null instead of throwing, and ticketGetter behaves the same way.
     */
    val pointValueGetter: (GetPointResponse?) -> Any? = { it?.point }
    val pointCast: (GetPointResponse?) -> GetPointResponse? = { it }
    val ticketGetter: (GetPointResponse?) -> Any? = { it?.ticket }
    val voidCheckA: (Unit) -> Unit = { }
    val voidCheckB: (Unit) -> Unit = { }
    /**
     * Identity mappers hand back the very same object they receive, unchanged.
     */
    val appBootIdentity: (AppBootResponse) -> AppBootResponse = { it }
    val listIdentity: (List<Any>) -> List<Any> = { list -> list }
    /**
     * An empty list gives null rather than an IndexOutOfBoundsException, and firstElementGetter2
     * behaves identically.
     */
    val firstElementGetter: (List<Any>) -> Any? = { list -> if (list.isEmpty()) null else list.get(0) }
    val firstElementGetter2: (List<Any>) -> Any? = { list -> if (list.isEmpty()) null else list.get(0) }
    val listIdentity2: (List<Any>) -> List<Any> = { list -> list }
    val supplementIdentity: (GetTitleSupplementResponse) -> GetTitleSupplementResponse = { response -> response }

    // True when the parameters database holds any Episode or ComicDetail row
    val hasAnyContentCheck: (ParametersDatabase) -> Boolean = { db ->
        val episodeDao = db.getParameterGroupDao()
        val episodeQuery = RoomSQLiteQuery.acquire("SELECT count(1) FROM Episode", 0)
        val episodeDatabase = episodeDao.database
        episodeDatabase.assertNotMainThread()
        val episodeCursor = query(episodeDatabase, episodeQuery, false)
        val episodeCounts: List<Int?>
        try {
            // count(1) with no GROUP BY yields exactly one row, so this list holds one value and
            // the [0] read below is in range. An empty Episode table gives [0], which makes
            // hasEpisode false.
            val counts = ArrayList<Int?>(episodeCursor.count)
            while (episodeCursor.moveToNext()) {
                counts.add(if (episodeCursor.isNull(0)) null else episodeCursor.getInt(0))
            }
            episodeCounts = counts
        } finally {
            episodeCursor.close()
            episodeQuery.release()
        }
        val hasEpisode = episodeCounts[0]!! != 0

        val comicDetailDao = db.getParameterDao()
        val comicDetailQuery = RoomSQLiteQuery.acquire("SELECT count(1) FROM ComicDetail", 0)
        val comicDetailDatabase = comicDetailDao.database
        comicDetailDatabase.assertNotMainThread()
        val comicDetailCursor = query(comicDetailDatabase, comicDetailQuery, false)
        val comicDetailCounts: List<Int?>
        try {
            // This is the same single-row count. With 0 episodes and 3 ComicDetail rows the lambda
            // still returns true, because either count being non-zero is enough.
            val counts = ArrayList<Int?>(comicDetailCursor.count)
            while (comicDetailCursor.moveToNext()) {
                counts.add(if (comicDetailCursor.isNull(0)) null else comicDetailCursor.getInt(0))
            }
            comicDetailCounts = counts
        } finally {
            comicDetailCursor.close()
            comicDetailQuery.release()
        }
        val hasComicDetail = comicDetailCounts[0]!! != 0

        hasEpisode || hasComicDetail
    }

    val paidBulkIdentity: (ComicPaidBulkResponse) -> ComicPaidBulkResponse = { it }
    val paidIdentity: (ComicPaidResponse) -> ComicPaidResponse = { it }
    val reservationCancelIdentity: (ComicReservationCancelResponse) -> ComicReservationCancelResponse = { it }
    /**
     * toList copies the reservation list into a new List, so later changes to the response's
     * collection do not show in the result.
     */
    val reservationListItems: (ComicReservationListResponse) -> List<Any> = { it.comicReservationList.toList() }
    val reservationStatusIdentity: (ComicReservationStatusResponse) -> ComicReservationStatusResponse = { it }
    val comicStatusIdentity: (ComicStatusResponse) -> ComicStatusResponse = { it }
    /**
     * Returns descriptorIdList untyped as Any?, leaving the caller to cast it.
     */
    val viewerLastpageDescriptors: (ZenteTixLastpageResponse) -> Any? = { it.descriptorIdList }
    val viewerFinishIdentity: (GetZenteTixFinishResponse) -> GetZenteTixFinishResponse = { response -> response }
    val reservationIdentity: (ComicReservationResponse) -> ComicReservationResponse = { it }

    // The point shop's held points (free and paid) and the parts of its shop list (AssetListViewModel);
    // each is null until it loads.
    val ordinal: (LoadingInfo<Any>?) -> Int? = { (it?.data as com.calvotor.mage2.generated.model.Point?)?.let { p -> p.freePoint + p.paidPoint } }
    /**
     * Each shop-list getter casts its argument to GetShopListResponse?. A null input gives null,
     * and a non-null value of another type throws ClassCastException.
     */
    val privatePropertyExtractor: (Any?) -> List<com.calvotor.mage2.generated.model.PointAsset>? = { (it as GetShopListResponse?)?.pointAssetList?.toList() }
    /**
     * A null pointSale or bonusPointList gives null, not an empty list.
     */
    val normalTextParser: (Any?) -> List<com.calvotor.mage2.generated.model.BonusPoint>? = { (it as GetShopListResponse?)?.pointSale?.bonusPointList?.toList() }
    val formatMessage: (Any?) -> String? = { (it as GetShopListResponse?)?.pointSale?.imageUrl }
    /**
     * A Minigame is built only when minigameImageUrl is non-empty; an empty string gives null even
     * if the dialog image URL is set.
     */
    val intExtractor: (Any?) -> Minigame? = { (it as GetShopListResponse?)?.takeIf { r -> r.minigameImageUrl.isNotEmpty() }?.let { r -> Minigame(r.minigameDialogImageUrl, r.minigameImageUrl) } }
    val passthroughOrError: (Any?) -> List<com.calvotor.mage2.generated.model.BonusEpisode>? = { (it as GetShopListResponse?)?.bonusEpisodeList?.toList() }
    /**
     * The flag is true only when isDisplayNoahweb equals 1, so 0 gives (false, noahImageUrl) and 1
     * gives (true, noahImageUrl); the URL passes through either way.
     */
    val extractWebViewport: (Any?) -> Pair<Boolean, String>? = { (it as GetShopListResponse?)?.let { r -> Pair(r.isDisplayNoahweb == 1, r.noahImageUrl) } }
}
