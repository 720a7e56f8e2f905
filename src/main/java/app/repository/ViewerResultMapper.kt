/*
 * Converts a viewer API response into the value the viewer repository publishes, chosen by type.
 * Type 0 maps a GetViewerResponse, updates the shared MovieStateHandler's play count and may
 * preload an ad, then stores the episodes and magazines. Any other type maps a
 * GetViewerFinishResponse into TitleFavoriteInfo.
 */
package app.repository

import android.util.Log
import app.data.history.FavoriteState
import app.data.history.TitleFavoriteInfo
import app.util.EnumUtils
import app.minigame.MovieStateHandler
import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.GetViewerResponse

class ViewerResultMapper(
    val repository: EpisodeRepository,
    val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.type) {
            0 -> {
                value as GetViewerResponse
                val result = this.repository.fromViewerResponse(value)
                val videoCountLimit = value.videoCountLimit
                val todayVideoCount = value.todayVideoCount
                // This runs only when both counts are present. Example: with limit 3, today 1
                // loads an ad, while today 0 or today 3 or more does not. Because the limit check
                // comes first, limit 0 with today 0 takes the limit branch.
                if (videoCountLimit != null && todayVideoCount != null) {
                    val todayCount = todayVideoCount.toInt()
                    val limit = videoCountLimit.toInt()
                    // Throws if MovieStateHandler has no instance yet, so the handler must exist
                    // before a viewer response with both counts is mapped.
                    val handler = MovieStateHandler.instance
                        ?: throw Exception("Error Instance is not initialized.")
                    handler.playedCount = todayCount
                    when {
                        (todayCount >= limit) -> Log.println(
                            Log.INFO,
                            "System.out",
                            ">>caching none. today count limit "
                        )
                        todayCount == 0 -> Log.println(
                            Log.INFO,
                            "System.out",
                            ">>caching none. today count zero "
                        )
                        else -> {
                            handler.adManager.loadAd()
                            Log.println(Log.INFO, "System.out", ">>caching forNextTime ")
                        }
                    }
                }

                this.repository.putAll(value.episodeList.asList())
                value.magazineList?.let { magazines ->
                    val rep = this.repository.source as ViewerRepository
                    val cache = rep.magazineCache
                    for (magazine in magazines.asList()) {
                        // Entries are keyed by magazineId, so a repeated id overwrites the earlier
                        // magazine.
                        cache.secondaryRef[magazine.magazineId] = magazine
                    }
                }
                return result
            }
            else -> {
                value as GetViewerFinishResponse
                // The !! throws if favoriteStatus matches no FavoriteState code.
                val result = TitleFavoriteInfo(
                    value.bonusPoint,
                    EnumUtils.findByCode(value.favoriteStatus, FavoriteState.values())!!,
                    value.titleShareRet,
                    value.viewFinishEpisodeCount,
                    value.iconInfoList
                )
                return result
            }
        }
    }
}
