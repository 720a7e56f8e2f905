package app.deeplink

import app.titledetail.TitleDetailEpisodeListFragment
import app.ui.list.EpisodeAdapter

/**
 * The point panel's tap on a title's episode list (kind 16, the only kind the app makes): scrolls
 * to the episode with the bonus point.
 */
class CallbackAction(
    private val kind: Int,
    private val fragment: TitleDetailEpisodeListFragment,
    private val adapter: EpisodeAdapter,
) : (Int) -> Unit {
    override fun invoke(episodeId: Int) {
        TitleDetailEpisodeListFragment.scrollToEpisode(fragment, episodeId, true, adapter)
    }
}
