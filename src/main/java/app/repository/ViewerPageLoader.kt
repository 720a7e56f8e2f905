/*
 * Rebuilds viewer data for one comic, in one of two ways chosen by the constructor. With (comicId,
 * cache), invoke reads the stored parameter row for comicId from a ParametersDatabase and decodes
 * its JSON columns with Moshi into a ZenteTixResponse. It then converts that response through
 * ViewerCacheStore.toZenteTixData. With (cache, comicId), invoke takes a ComicDetailListResponse,
 * records its comic IDs under comicId and caches each detail. Both paths write into the cache
 * passed in, and the caller must pass the input type that matches the constructor used.
 */
package app.repository

import app.data.ViewerCacheStore
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class ViewerPageLoader private constructor(
    private val kind: Int,
    private val cache: ViewerCacheStore,
    private val comicId: Int
) : kotlin.jvm.functions.Function1<Any, Any> {

    /**
     * The two public constructors differ only in parameter order. Putting comicId first selects
     * the database path (kind 0), and putting cache first selects the list path (kind 1).
     */
    constructor(comicId: Int, cache: ViewerCacheStore) : this(0, cache, comicId)

    constructor(cache: ViewerCacheStore, comicId: Int) : this(1, cache, comicId)

    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                input as ParametersDatabase
                // A missing row is treated as an error here, not as an empty result, so callers
                // must handle the thrown Exception.
                val entity = input.getParameterSetDao().findById(comicId)
                    ?: throw Exception("could not fetch ViewerPage from SQLite")

                // This is declared as a local function over entity so the same decoding can run a
                // second time with a different Moshi instance.
                fun toResponse(moshi: Moshi): ZenteTixResponse {
                    // A JSON null in pageList or contentsList becomes an empty array, so a rebuilt
                    // response never carries null page or contents arrays.
                    val pageList = moshi.adapter<Array<ComicPage>>(Array<ComicPage>::class.java, emptySet())
                        .fromJson(entity.pageList) as Array<ComicPage>? ?: emptyArray()
                    val contentsList = moshi.adapter<Array<ComicContents>>(Array<ComicContents>::class.java, emptySet())
                        .fromJson(entity.contentsList) as Array<ComicContents>? ?: emptyArray()
                    val titleShareAdapter = moshi.adapter<TitleShare>(TitleShare::class.java, emptySet())
                    // A null column gives a null titleShareRet rather than an empty object.
                    val titleShareRet = entity.titleShareRet?.let {
                        titleShareAdapter.fromJson(it) as TitleShare?
                    }
                    val idListAdapter = moshi.adapter<Array<Int>>(Array<Int>::class.java, emptySet())
                    // Either a null column or a decoded JSON null gives an empty descriptor list.
                    val descriptorIdList = entity.descriptorIdList?.let {
                        idListAdapter.fromJson(it) as Array<Int>?
                    } ?: emptyArray()

                    // The advertisement lists are not read from the row, so both are always empty
                    // in a response rebuilt here.
                    return ZenteTixResponse(
                        entity.comicId,
                        entity.titleId,
                        entity.comicName,
                        coverImageUrl = entity.coverImageUrl,
                        point = entity.point,
                        discountPoint = entity.discountPoint,
                        campaignText = entity.campaignText,
                        status = entity.status,
                        hasBlankPage = entity.hasBlankPage,
                        pageList = pageList,
                        volume = entity.volume,
                        errorMessage = entity.errorMessage,
                        responseCode = entity.responseCode,
                        nextComicName = entity.nextComicName,
                        nextCoverImageUrl = entity.nextCoverImageUrl,
                        nextComicId = entity.nextComicId,
                        nextEpisodeId = entity.nextEpisodeId,
                        nextEpisodeName = entity.nextEpisodeName,
                        prevComicId = entity.prevComicId,
                        publishedOrder = entity.publishedOrder,
                        nextEpisodeThumbnailImageUrl = entity.nextEpisodeThumbnailImageUrl,
                        favoriteStatus = entity.favoriteStatus,
                        viewStillAdvertisement = entity.viewStillAdvertisement,
                        stillAdvertisementBackgroundPortraitImageUrl = entity.stillAdvertisementBackgroundPortraitImageUrl,
                        stillAdvertisementBackgroundLandscapeImageUrl = entity.stillAdvertisementBackgroundLandscapeImageUrl,
                        titleShareRet = titleShareRet,
                        contentsList = contentsList,
                        advertisementList = emptyArray<Advertisement>(),
                        topAdvertisementList = emptyArray<Advertisement>(),
                        viewVideoAdvertisement = entity.viewVideoAdvertisement,
                        magazineCategoryId = entity.magazineCategoryId,
                        publishCategory = entity.publishCategory,
                        descriptorIdList = descriptorIdList
                    )
                }

                // Decoding failures with the extra adapter factory fall back to a plain parser.
                val response = try {
                    val builder = Moshi.Builder()
                    builder.add(KotlinJsonAdapterFactory())
                    // Only JsonDataException triggers the retry. Any other exception propagates out of
                    // invoke.
                    toResponse(builder.build())
                } catch (e: JsonDataException) {
                    toResponse(Moshi.Builder().build())
                }

                // invoke returns whatever toZenteTixData builds from the cache and the rebuilt
                // response, not the response itself.
                ViewerCacheStore.toZenteTixData(cache, response)
            }

            else -> {
                input as ComicDetailListResponse
                val comicList = input.comicList
                // A null comicList is treated as empty. In that case comicIdLists[comicId] is set
                // to an empty list, and an empty list is returned.
                val list = if (comicList != null) comicList.toList() else emptyList()

                // The IDs are gathered first, in list order. For comicId 42 and details with IDs 5
                // and 9, comicIdLists[42] becomes [5, 9] before either detail is cached.
                val comicIds = ArrayList<Int>()
                for (detail in list) {
                    comicIds.add(detail.comicId)
                }
                cache.comicIdLists[comicId] = comicIds
                for (detail in list) {
                    cache.database[detail.comicId] = detail
                }
                list
            }
        }
    }
}
