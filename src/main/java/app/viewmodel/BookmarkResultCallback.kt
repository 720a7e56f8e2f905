package app.viewmodel

import app.viewmodel2.IdCollectorHandler as EpisodeListHandler
import app.teltera.ui.TelteRaFragment

/**
 * ResultHandler's case 10, moved out: the purchased title page's read episodes (TelteRaCallback's
 * case 3 hands it the episode ids on the page). A guest's page loads those episodes again from the
 * episode repository into its episode list.
 */
class BookmarkResultCallback(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // value is only type-checked here.
        value as List<*>
        val fragment = first as TelteRaFragment
        if (!fragment.isMember) {
            val telteRaViewModel = fragment.telteRaViewModel
            val episodeIds = (second as List<Int>).toIntArray()
            val episodeLiveData = telteRaViewModel.episodeRepository
                    .getEpisodeList(episodeIds, true)
            val episodeListLiveData = telteRaViewModel.episodeListLiveData
            // Removing the source first means addSource cannot hit the
            // IllegalArgumentException thrown when the same LiveData was already added
            // with a different observer.
            episodeListLiveData.removeSource(episodeLiveData)
            val handler = EpisodeListHandler(telteRaViewModel, episodeLiveData, 1)
            episodeListLiveData.addSource(episodeLiveData, FunctionObserver(5, handler))
        }
    }
}
