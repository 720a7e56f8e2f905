/*
 * Supplies episode data to the IdCacheDataSource base class. Items are keyed by episodeId, list
 * responses are unwrapped into episode lists, local reads go through a LiveData query on the
 * parameters database, and remote reads call EpisodeApi.getEpisodeDetail. fromViewerResponse
 * stands apart from that cycle and copies a GetViewerResponse into a TitleContent.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.ViewerRecommendation
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import app.data.history.MasterSyncMode
import app.data.history.TitleContent

class EpisodeRepository(
    repositoryView: ViewerRepository
) : IdCacheDataSource(repositoryView) {
    /**
     * An item that is not an Episode, including null, makes the cast throw rather than yielding a
     * null key.
     */
    override fun keyOf(item: Any?): Int? = (item as Episode).episodeId

    override fun toList(response: Any?): List<Episode> {
        // The cast throws ClassCastException for any other response type, and toList copies the
        // array into a new list.
        response as GetEpisodeListResponse
        return response.episodeList.toList()
    }

    override fun loadLiveData(id: IntArray): MutableLiveData<*> {
        return DatabaseProvider.getParametersDatabase(null).queryLiveData(DetailQuery(1, id), null)
    }

    override fun fetchAsync(
        ids: IntArray,
        code: MasterSyncMode?
    ): Any? {
        // The ids are boxed into an Array<Int>, so [3, 7] is sent as two elements. A null mode
        // sends 0 in place of a sync code.
        return EpisodeApi().getEpisodeDetail(
            ids.toTypedArray(),
            code?.code ?: 0
        )
    }

    fun fromViewerResponse(response: GetViewerResponse): TitleContent {
        // The arguments are positional, so their order must match the TitleContent constructor
        // exactly. The casts only relabel the arrays' element types to the ones that constructor
        // takes.
        return TitleContent(
            response.advertisementList,
            response.magazineId,
            response.nextEpisodeId,
            response.supportStatus,
            response.enablePageSlider,
            response.hasBlankPage,
            response.pageList as Array<EpisodePage?>,
            response.episodeList as Array<Episode?>,
            response.titleName,
            response.magazineList as Array<Magazine?>?,
            response.prevEpisodeId,
            response.episodeCommentCount,
            response.enableEpisodeComment,
            response.viewStillAdvertisement,
            response.stillAdvertisementBackgroundPortraitImageUrl,
            response.stillAdvertisementBackgroundLandscapeImageUrl,
            response.viewVideoAdvertisement,
            response.titleShareRet,
            response.topAdvertisementList as Array<Advertisement?>?,
            response.magazineCategoryId,
            response.publishCategory,
            response.descriptorIdList,
            response.favoriteScore,
            response.titleTagIdList,
            response.recommendTitleList as Array<ViewerRecommendation?>?,
        )
    }
}
