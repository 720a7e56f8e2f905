package app.repository

import app.data.ViewerDataStore
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

internal class ViewerPageLoader private constructor(
    private val kind: Int,
    private val cache: ViewerDataStore,
    private val comicId: Int
) : kotlin.jvm.functions.Function1<Any, Any> {

    /**
     * The argument order alone picks the mode. (comicId, cache) gives kind 0, where the input must
     * be a ParametersDatabase and the comic is read from SQLite.
     */
    constructor(comicId: Int, cache: ViewerDataStore) : this(0, cache, comicId)

    /**
     * (cache, comicId) gives kind 1, where the input must be a ComicDetailListResponse.
     */
    constructor(cache: ViewerDataStore, comicId: Int) : this(1, cache, comicId)

    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                input as ParametersDatabase
                // A missing row throws rather than yielding a null response.
                val entity = input.getParameterSetDao().findById(comicId)
                    ?: throw Exception("could not fetch ViewerPage from SQLite")

                fun toResponse(moshi: B7.G_2): ZenteTixResponse {
                    // Null stored lists decode to empty arrays, so pageList, contentsList and
                    // descriptorIdList are never null.
                    val pageList = moshi.a(Array<ComicPage>::class.java, B7.N_2.a)
                        .b(entity.pageList) as Array<ComicPage>? ?: emptyArray()
                    val contentsList = moshi.a(Array<ComicContents>::class.java, B7.N_2.a)
                        .b(entity.comicContentsList) as Array<ComicContents>? ?: emptyArray()
                    val titleShareAdapter = moshi.a(TitleShare::class.java, B7.N_2.a)
                    // titleShareRet stays null when the stored column is null.
                    val titleShareRet = entity.titleShareRet?.let {
                        titleShareAdapter.b(it) as TitleShare?
                    }
                    val idListAdapter = moshi.a(Array<Int>::class.java, B7.N_2.a)
                    val descriptorIdList = entity.descriptorIdList?.let {
                        idListAdapter.b(it) as Array<Int>?
                    } ?: emptyArray()

                    // Both advertisement arrays are always empty in a response built from a row.
                    return ZenteTixResponse(
                        entity.comicId,
                        entity.titleId,
                        entity.comicName,
                        entity.coverImageUrl,
                        entity.point,
                        entity.discountPoint,
                        entity.titleName,
                        entity.status,
                        entity.hasBlankPage,
                        pageList,
                        entity.volume,
                        entity.errorMessage,
                        entity.responseCode,
                        entity.nextComicName,
                        entity.nextCoverImageUrl,
                        entity.nextComicId,
                        entity.nextEpisodeId,
                        entity.nextEpisodeName,
                        entity.prevComicId,
                        entity.publishedOrder,
                        entity.nextEpisodeThumbnailImageUrl,
                        entity.prevComicName,
                        entity.viewStillAdvertisement,
                        entity.stillAdvertisementBackgroundPortraitImageUrl,
                        entity.stillAdvertisementBackgroundLandscapeImageUrl,
                        titleShareRet,
                        contentsList,
                        emptyArray<Advertisement>(),
                        emptyArray<Advertisement>(),
                        entity.viewVideoAdvertisement,
                        entity.magazineCategoryId,
                        entity.publishCategory,
                        descriptorIdList
                    )
                }

                // Decoding failures with the extra adapter factory fall back to a plain parser.
                val response = try {
                    val builder = B7.E_2()
                    builder.b(B7.b_2(3))
                    // Only B7.o_2 triggers the retry. Any other exception propagates out of
                    // invoke.
                    toResponse(B7.G_2(builder))
                } catch (e: B7.o_2) {
                    toResponse(B7.G_2(B7.E_2()))
                }

                cache.toZenteTixData(response)
            }

            else -> {
                input as ComicDetailListResponse
                val comicList = input.comicList
                // A null comicList still overwrites the entry for comicId, this time with an empty
                // id list.
                val list = if (comicList != null) P8.s_2.g0(comicList) else emptyList()

                val comicIds = ArrayList<Int>()
                for (detail in list) {
                    comicIds.add(detail.comicId)
                }
                // Ids are stored under the requested comicId in response order, and each detail is
                // cached under its own comicId.
                cache.comicIdLists[comicId] = comicIds
                for (detail in list) {
                    cache.database[detail.comicId] = detail
                }
                list
            }
        }
    }
}
