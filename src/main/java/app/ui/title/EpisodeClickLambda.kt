/*
 * A no-argument function object that, when invoked, hands its captured episode to the captured
 * click callback; both switchId branches make the same call.
 */
package app.ui.title

import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

internal class EpisodeClickLambda(
    private val onEpisodeClick: (Episode) -> Unit,
    private val episode: Episode,
    private val switchId: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (this.switchId) {
            0 -> {
                this.onEpisodeClick(this.episode)
            }
            else -> {
                this.onEpisodeClick(this.episode)
            }
        }
    }
}
