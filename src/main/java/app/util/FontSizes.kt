package app.util

import app.comic.GetViewerResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import com.calvotor.mage2.generated.model.GetViewerResponse as ViewerResponse

/** Sizes as the screens print them. */
object FontSizes {
    /** A size in megabytes with one decimal, such as 12.5 for 13,107,200 bytes. */
    @JvmStatic
    fun toDisplaySize(megabytes: Float): String = String.format(Locale.US, "%.1f", megabytes)

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private inline fun <reified T : Any> json(value: T): String = moshi.adapter(T::class.java).toJson(value)

    /**
     * An episode viewer response as the parameters database stores it (app.repository.SaveViewerResponse
     * saves it): the lists as JSON, in the form app.episode.EpisodeCacheLoader reads back.
     */
    @JvmStatic
    fun fromResponse(response: ViewerResponse): GetViewerResponse = with(response) {
        GetViewerResponse(
            episodeId, errorMessage, responseCode, status, json(advertisementList), magazineId,
            nextEpisodeId ?: 0, supportStatus, enablePageSlider, hasBlankPage, json(pageList), prevEpisodeId,
            json(episodeList), magazineList?.let { json(it) }, titleName, isPayingUser ?: 0
        )
    }

    /** The downloaded episode's save (app.viewer.ViewerDataSaver) calls fromResponse under this name. */
    @JvmStatic
    fun toEpisodeData(response: ViewerResponse): GetViewerResponse = fromResponse(response)
}
