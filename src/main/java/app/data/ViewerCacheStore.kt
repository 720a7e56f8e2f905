package app.data

import androidx.lifecycle.MutableLiveData
import app.data.history.FavoriteState
import app.data.history.ZenteTixData
import app.util.EnumUtils
import com.calvotor.mage2.generated.model.ZenteTixResponse

/**
 * The viewer's caches, ViewerDataStore's kind 6, moved out of that grab-bag: database holds comic
 * details by comic id, index the comic id lists, statement the viewer responses by comic id.
 */
class ViewerCacheStore {
    @JvmField
    val database: LinkedHashMap<Any?, Any?>
    @JvmField
    val index: LinkedHashMap<Any?, Any?>
    @JvmField
    val dataSource: MutableLiveData<Any?>
    @JvmField
    val cache: MutableLiveData<Any?>
    @JvmField
    var statement: LinkedHashMap<Any?, Any?>

    /** index under the name the comic-list callers use. */
    val comicIdLists: LinkedHashMap<Any?, Any?>
        get() = index

    init {
        // Every field holds an empty container, and cache is the same
        // MutableLiveData object as dataSource, so both names see one value.
        database = LinkedHashMap<Any?, Any?>()
        index = LinkedHashMap<Any?, Any?>()
        dataSource = MutableLiveData<Any?>()
        cache = dataSource
        statement = LinkedHashMap<Any?, Any?>()
    }

    companion object {
        /**
         * Copies the response into ZenteTixData, by the names its readers use.
         */
        @JvmStatic
        fun toZenteTixData(store: ViewerCacheStore, response: ZenteTixResponse): ZenteTixData {
            val comicId = response.comicId
            val titleId = response.titleId
            val comicName = response.comicName
            val volume = response.volume
            response.publishedOrder
            val viewStillAdvertisement = response.viewStillAdvertisement
            val stillAdvertisementBackgroundPortraitImageUrl = response.stillAdvertisementBackgroundPortraitImageUrl
            val stillAdvertisementBackgroundLandscapeImageUrl = response.stillAdvertisementBackgroundLandscapeImageUrl
            val viewVideoAdvertisement = response.viewVideoAdvertisement
            val pageList = response.pageList
            val hasBlankPage = response.hasBlankPage
            val errorMessage = response.errorMessage
            response.responseCode
            val status = response.status
            val coverImageUrl = response.coverImageUrl
            val point = response.point
            val discountPoint = response.discountPoint
            val campaignText = response.campaignText
            val prevComicId = response.prevComicId
            val nextComicId = response.nextComicId
            val nextComicName = response.nextComicName
            val nextCoverImageUrl = response.nextCoverImageUrl
            val nextEpisodeId = response.nextEpisodeId
            val nextEpisodeName = response.nextEpisodeName
            val nextEpisodeThumbnailImageUrl = response.nextEpisodeThumbnailImageUrl
            val titleShareRet = response.titleShareRet
            val contentsList = response.contentsList
            val advertisementList = response.advertisementList
            val topAdvertisementList = response.topAdvertisementList
            // The raw favoriteStatus is looked up among FavoriteState.values(); the nullable cast
            // allows no match.
            val favoriteStatus = EnumUtils.findByCode(response.favoriteStatus, FavoriteState.values())
            val magazineCategoryId = response.magazineCategoryId
            val publishCategory = response.publishCategory
            val descriptorIdList = response.descriptorIdList as Array<Int?>?
            val titleTagIdList = response.titleTagIdList as Array<Int?>?
            val recommendTitleList = response.recommendTitleList
            // The volume's title goes under titleId and the volume under episodeId; the previous and
            // next volumes under previousEpisodeId and nextEpisodeId, as the viewer reads them.
            return ZenteTixData(
                titleId, comicId, comicName, volume, viewStillAdvertisement,
                stillAdvertisementBackgroundPortraitImageUrl, stillAdvertisementBackgroundLandscapeImageUrl,
                viewVideoAdvertisement, pageList, hasBlankPage, errorMessage, status, coverImageUrl, prevComicId,
                nextComicId, campaignText, discountPoint, point, nextComicName, nextCoverImageUrl, nextEpisodeId,
                nextEpisodeName, nextEpisodeThumbnailImageUrl, titleShareRet, contentsList, advertisementList,
                topAdvertisementList, favoriteStatus, magazineCategoryId, publishCategory, descriptorIdList, titleTagIdList,
                recommendTitleList
            )
        }
    }
}
