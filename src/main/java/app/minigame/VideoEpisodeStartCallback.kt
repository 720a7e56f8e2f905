/*
 * A shared callback that accepts a VideoEpisodeStartResponse and ignores it, for callers that need
 * no response data.
 */
package app.minigame

import com.calvotor.mage2.generated.model.VideoEpisodeStartResponse

/**
 * レスポンスの内容を使わない VideoEpisodeStartResponse のコールバック
 */
object VideoEpisodeStartCallback : Function1<VideoEpisodeStartResponse, Unit> {
    override fun invoke(response: VideoEpisodeStartResponse) {
    }
}
