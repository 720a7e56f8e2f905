package app.viewmodel2

import app.download.ComicPageLoader
import app.download.DownloadSuccessEvent
import app.zentetix.ChildScope

/**
 * Picks the queued download tasks the purchased title page shows as waiting when it is made
 * again: episode downloads (their model is a DownloadSuccessEvent) and volume downloads (a
 * ComicPageLoader), with the id of the episode or volume each one saves.
 */
object TelteRaSelectors {
    val selectedTaskFilter: (ChildScope) -> Boolean = { it.buildModel() is DownloadSuccessEvent }
    val selectedTaskId: (ChildScope) -> Int = { (it.buildModel() as DownloadSuccessEvent).comicId }
    val downloadedTaskFilter: (ChildScope) -> Boolean = { it.buildModel() is ComicPageLoader }
    val downloadedTaskId: (ChildScope) -> Int = { (it.buildModel() as ComicPageLoader).comicId }
}
