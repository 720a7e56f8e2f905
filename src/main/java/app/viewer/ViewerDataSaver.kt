/*
 * Saves a downloaded volume (branch 3) or episode (branch 4) into the ParametersDatabase passed to
 * invoke. In each branch the entity row is inserted in a Room transaction, then the title is
 * stored, and the viewer response is stored last. Before that last step, the response may name a
 * previous volume or episode whose stored status is "0" (or null, for volumes). In that case its
 * viewer data is requested again, and runBlocking holds the calling thread while the await action
 * runs with the launched job. The private extensions at the end give the database getters and DAO
 * fields the short names both branches use.
 */
package app.viewer

import androidx.room.EntityInsertionAdapter
import app.comic.ComicDetail2
import app.comic.Episode2
import app.comic.Title2
import app.data.ComicDetailDao
import app.data.ParameterGroupDao
import app.network.NetworkManager
import app.repository.FetchEpisodeViewerAlt
import app.repository.FetchZenteTix
import app.repository.LoadViewerCoroutine
import app.repository.ParametersObserver
import app.repository.ScopeAction as AwaitComicLoadCoroutine
import app.repository.ScopeAction as AwaitEpisodeLoadCoroutine
import app.data.ViewerCacheStore as ComicCacheDao
import app.repository.ViewerCacheUpdater as ComicResponseMapper
import app.support.ZenteTixMapper as ComicViewerMapper
import app.util.FontSizes
import app.util4.toTitleData
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import dao.ComposeLambda
import dao.RoundedSurfaceContent
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ui.extensions.AppUtils as ApplicationProvider

/**
 * ViewerTaskHandler's cases 3 and 4, moved out: a finished download's save on the parameters
 * database (the device's copy that the viewer reads in free mode). Branch 3 stores a volume
 * (detail, title, viewer response; fourth the viewer cache), branch 4 an episode (episode,
 * title, viewer response). A stored previous volume or episode that was saved without its viewer
 * data (status 0) is loaded again and stored first.
 */
@Suppress("UNCHECKED_CAST")
class ViewerDataSaver(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /** The download tasks' form: a volume's detail, title, response and the viewer cache (branch 3). */
    constructor(detail: ComicDetail, title: Title, response: ZenteTixResponse, cacheDao: Any?) :
        this(detail, title, response, cacheDao, 3)

    /**
     * Any branch other than 3 or 4 does nothing, and obj must be the ParametersDatabase or the
     * cast throws.
     */
    override fun invoke(obj: Any?) {
        when (branch) {
            3 -> {
                val db = obj as ParametersDatabase
                val dao = db.parameterDao()
                val initial = first as ComicDetail
                // The volume row copies the detail's fields and stamps updateAt with the current
                // time, so each save refreshes that time.
                val entity = ComicDetail2(
                    comicId = initial.comicId,
                    titleId = initial.titleId,
                    comicName = initial.comicName,
                    volume = initial.volume,
                    publishedOrder = initial.publishedOrder,
                    coverImageUrl = initial.coverImageUrl,
                    badge = initial.badge,
                    point = initial.point,
                    isTrialReading = initial.isTrialReading,
                    isViewed = initial.isViewed,
                    viewingDirection = initial.viewingDirection,
                    volumeDetailText = initial.volumeDetailText,
                    bonusOutlineText = initial.bonusOutlineText,
                    bonusDetailText = initial.bonusDetailText,
                    contentsText = initial.contentsText,
                    discountPoint = initial.discountPoint,
                    campaignText = initial.campaignText,
                    updateAt = Date()
                )
                val roomDatabase = dao.roomDatabase
                // assertNotSuspendingTransaction throws if called inside a suspending Room
                // transaction. The finally ends the transaction even when insert throws, and
                // without setTransactionSuccessful the insert is rolled back.
                roomDatabase.assertNotSuspendingTransaction()
                roomDatabase.beginTransaction()
                try {
                    (dao.insertionAdapter as EntityInsertionAdapter<Any>).insert(entity)
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
                // The title is stored after the volume row and outside its transaction.
                db.parameterMetaDao()._insert(toTitleData(second as Title))
                val modelConfig = third as ZenteTixResponse
                val prevId = modelConfig.prevComicId
                // A null prevComicId, an id with no stored row, or a row whose status is neither
                // null nor "0" goes straight to storing the response. Example: prevComicId 12 with
                // stored status "0" loads volume 12 again first.
                if (prevId != null) {
                    val prevComic = db.parameterSetDao().findById(prevId.toInt())
                    if (prevComic != null) {
                        val status = prevComic.status
                        if (status == null || status == "0") {
                            // The fetched response is passed through ComicResponseMapper, built
                            // with the viewer cache from fourth and the value 1.
                            val loadAction = FetchZenteTix(prevComic.comicId, null) as suspend () -> Any?
                            val load = NetworkManager.launchRequest(
                                loadAction,
                                ComicResponseMapper(fourth as ComicCacheDao, 1) as (Any?) -> Any?,
                                null,
                                false
                            )
                            // The load job is launched on the main dispatcher. runBlocking below
                            // then blocks the current thread while AwaitComicLoadCoroutine runs
                            // with that job.
                            val job = ApplicationProvider.getMageApplication().applicationScope.launch(
                                Dispatchers.Main,
                                block = LoadViewerCoroutine(load, db, null)
                            )
                            runBlocking(block = AwaitComicLoadCoroutine(job, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                }
                // The current volume's viewer response is stored last, whether or not a previous
                // volume was loaded again.
                db.parameterSetDao().insert(ComicViewerMapper.toEntity(modelConfig))
            }

            4 -> {
                val db = obj as ParametersDatabase
                val dao = db.parameterGroupDao()
                val initial = first as Episode
                // Episode rows always start with isViewedLastPage 0, whatever the response holds;
                // the other fields are copied as they are.
                val entity = Episode2(
                    episodeId = initial.episodeId,
                    badge = initial.badge,
                    bonusPoint = initial.bonusPoint,
                    comicVolume = initial.comicVolume,
                    episodeName = initial.episodeName,
                    featuredText = initial.featuredText,
                    firstPageImageUrl = initial.firstPageImageUrl,
                    index = initial.index,
                    isViewed = initial.isViewed,
                    isViewedLastPage = 0,
                    magazineId = initial.magazineId,
                    magazineName = initial.magazineName,
                    point = initial.point,
                    rentalFinishTime = initial.rentalFinishTime,
                    shortIntroductionText = initial.shortIntroductionText,
                    thumbnailImageUrl = initial.thumbnailImageUrl,
                    ticketRentalEnabled = initial.ticketRentalEnabled,
                    titleId = initial.titleId,
                    viewingDirection = initial.viewingDirection,
                    webThumbnailImageUrl = initial.webThumbnailImageUrl,
                    viewEvdaNor = initial.viewEvdaNor,
                    singleSaleEnabled = initial.singleSaleEnabled
                )
                val roomDatabase = dao.roomDatabase
                roomDatabase.assertNotSuspendingTransaction()
                roomDatabase.beginTransaction()
                try {
                    // The insert goes through the group DAO's insertion adapter, in the same
                    // transaction steps as the volume branch.
                    dao.insertionAdapter.insert(entity)
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
                db.parameterMetaDao()._insert(toTitleData(second as Title))
                val config = third as GetViewerResponse
                val prevId = config.prevEpisodeId
                if (prevId != null) {
                    val episodeData = db.parameterValueDao().findById(prevId.toInt())
                    // Unlike the volume branch, a null status does not trigger a reload here; only
                    // "0" does. A missing magazineId is sent as 0.
                    if (episodeData != null && episodeData.status == "0") {
                        val option = episodeData.magazineId ?: 0
                        val load = NetworkManager.launchRequest(
                            FetchEpisodeViewerAlt(episodeData.episodeId, option, null) as suspend () -> Any?,
                            { it },
                            null,
                            false
                        )
                        // The response passes through unchanged, and ParametersObserver observes
                        // the load with the database on the main dispatcher. runBlocking then
                        // waits in AwaitEpisodeLoadCoroutine with the job.
                        val job = ApplicationProvider.getMageApplication().applicationScope.launch(
                            Dispatchers.Main,
                            block = { ParametersObserver(load, db).observe() }
                        )
                        runBlocking(block = AwaitEpisodeLoadCoroutine(job, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // The episode's viewer response is converted by FontSizes.toEpisodeData and stored
                // last.
                db.parameterValueDao()._insert(FontSizes.toEpisodeData(config))
            }
        }
    }
}

/**
 * These extensions only rename the database's DAO getters, so both branches read the same way.
 */
private fun ParametersDatabase.parameterDao() = getParameterDao()
private fun ParametersDatabase.parameterGroupDao() = getParameterGroupDao()
private fun ParametersDatabase.parameterMetaDao() = getParameterMetaDao()
private fun ParametersDatabase.parameterSetDao() = getParameterSetDao()
private fun ParametersDatabase.parameterValueDao() = getParameterValueDao()
/**
 * Exposes each DAO's database field so the branches can open their own transactions around the
 * inserts.
 */
private val ComicDetailDao.roomDatabase get() = database
private val ParameterGroupDao.roomDatabase get() = database
/**
 * inputBuffers is cast to the group DAO's insertion adapter. The unchecked cast lets insert accept
 * the Episode2 row.
 */
@Suppress("UNCHECKED_CAST")
private val ParameterGroupDao.insertionAdapter get() = inputBuffers as EntityInsertionAdapter<Any>
@Suppress("UNCHECKED_CAST")
private fun RoundedSurfaceContent._insert(title: Title2) = (insertionAdapter as EntityInsertionAdapter<Any>).insert(title)
private fun ComposeLambda._insert(entity: app.comic.GetViewerResponse) = insert(entity)
