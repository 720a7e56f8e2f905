/*
 * Turns a comic viewer API response into the entity that is stored. Scalar fields are copied
 * unchanged, and list and share fields are serialized to JSON strings by one shared Moshi instance
 * built with Kotlin reflection support.
 */
package app.support

import app.comic.ZenteTixResponse2
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A comic viewer response as the parameters database stores it (app.repository.StoreZenteTixResponse
 * saves it): the lists and the share data as JSON, in the form app.repository.ViewerPageLoader reads back.
 */
object ZenteTixMapper {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The adapter is chosen from the reified static type at each call site, not looked up from the
     * value at run time.
     */
    private inline fun <reified T : Any> json(value: T): String = moshi.adapter(T::class.java).toJson(value)

    @JvmStatic
    fun toEntity(response: ZenteTixResponse): ZenteTixResponse2 = with(response) {
        // A null titleShareRet, advertisementList, topAdvertisementList or descriptorIdList stays
        // null instead of becoming JSON. A null contentsList is stored as the JSON of an empty
        // array, "[]".
        ZenteTixResponse2(
            comicId, titleId, comicName, volume, publishedOrder, viewStillAdvertisement,
            stillAdvertisementBackgroundPortraitImageUrl, stillAdvertisementBackgroundLandscapeImageUrl,
            viewVideoAdvertisement, json(pageList), hasBlankPage, errorMessage, responseCode, status,
            coverImageUrl, point, discountPoint, campaignText, prevComicId, nextComicId, nextComicName,
            nextCoverImageUrl, nextEpisodeId, nextEpisodeName, nextEpisodeThumbnailImageUrl,
            titleShareRet?.let { json(it) }, json(contentsList ?: emptyArray()),
            advertisementList?.let { json(it) }, topAdvertisementList?.let { json(it) },
            favoriteStatus, magazineCategoryId, publishCategory, descriptorIdList?.let { json(it) }
        )
    }
}
