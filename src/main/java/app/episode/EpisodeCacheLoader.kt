/*
 * Rebuilds a viewer response from a row of the parameters database. The row whose id is sortOrder
 * is read, and its stored page and episode JSON lists are parsed with Moshi. A GetViewerResponse
 * is then assembled from those lists and the row's other fields, and handed to the
 * EpisodeRepository held in target. The database comes in as the invoke argument, so the caller
 * picks which database is read.
 */
package app.episode

import app.repository.EpisodeRepository
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.jvm.internal.Lambda

/**
 * Mode 2 of app.ui.compose.ViewerLambda, moved out of that grab-bag: rebuilds a stored viewer page
 * from the parameters database as a GetViewerResponse and maps it through the captured
 * EpisodeRepository.
 */
class EpisodeCacheLoader(
    val sortOrder: Int,
    val target: Any,
    val mode: Int,
) : Lambda<Any>(1), (Any) -> Any {

    /**
     * Needs p1 to be a ParametersDatabase and target to be an EpisodeRepository, or the casts
     * throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        val instance = target
        val sectionData = sortOrder
        val database = p1 as ParametersDatabase
        // A missing row ends the load with a plain Exception instead of returning an empty
        // response.
        val viewerPage =
            database.getParameterValueDao().findById(sectionData)
                ?: throw Exception("could not fetch ViewerPage from SQLite")
        val epList = viewerPage.episodeList
        val pageList = viewerPage.pageList
        var episodeList: MutableList<Episode> = ArrayList()
        // Each parse that yields null, such as for the JSON text null, falls back to an empty
        // array, so pages and episodes are never null.
        val (pages, episodes) =
            try {
                val builder = Moshi.Builder()
                // The first attempt parses with an extra adapter factory. If that throws
                // JsonDataException, both lists are parsed again with a plain mapper. An
                // exception from the retry propagates to the caller.
                builder.add(KotlinJsonAdapterFactory())
                val mapper = builder.build()
                val pageResult =
                    mapper.adapter<Array<EpisodePage>>(Array<EpisodePage>::class.java, emptySet())
                        .fromJson(pageList) as Array<EpisodePage>? ?: arrayOf<EpisodePage>()
                val episodeResult =
                    mapper.adapter<Array<Episode>>(Array<Episode>::class.java, emptySet())
                        .fromJson(epList) as Array<Episode>? ?: arrayOf<Episode>()
                Pair(pageResult, episodeResult)
            } catch (e: JsonDataException) {
                val mapper = Moshi.Builder().build()
                val pageResult =
                    mapper.adapter<Array<EpisodePage>>(Array<EpisodePage>::class.java, emptySet())
                        .fromJson(pageList) as Array<EpisodePage>? ?: arrayOf<EpisodePage>()
                val episodeResult =
                    mapper.adapter<Array<Episode>>(Array<Episode>::class.java, emptySet())
                        .fromJson(epList) as Array<Episode>? ?: arrayOf<Episode>()
                Pair(pageResult, episodeResult)
            }
        // With no magazineId, every episode is copied with useStatus set to 1, so two parsed
        // episodes give two copies marked 1. With a magazineId, the episodes are kept exactly as
        // parsed.
        if (viewerPage.magazineId == null) {
            for (episode in episodes) {
                episodeList.add(episode.copy(useStatus = 1))
            }
        } else {
            episodeList = episodes.toMutableList()
        }
        // Fields the row does not store get fixed values: no advertisements or magazines, zero
        // counts, empty strings and nulls.
        val response =
            GetViewerResponse(
                arrayOf<Advertisement>(),
                viewerPage.episodeId,
                viewerPage.supportStatus,
                viewerPage.enablePageSlider,
                viewerPage.hasBlankPage,
                pages,
                episodeList.toTypedArray(),
                viewerPage.titleName,
                0,
                "",
                "",
                0,
                viewerPage.errorMessage,
                viewerPage.responseCode,
                viewerPage.status,
                viewerPage.magazineId,
                null,
                viewerPage.nextEpisodeId,
                viewerPage.prevEpisodeId,
                arrayOf<Magazine>(),
                0,
                null,
                null,
                null,
            )
        // The returned value is whatever fromViewerResponse builds from the assembled response.
        return (instance as EpisodeRepository).fromViewerResponse(response)
    }
}
