/*
 * Click handler that implements Function0 so it can be passed wherever a no-argument callback is
 * expected. The number given as kind picks one fixed value, and that value is sent to onSelect.
 */
package app.home.titles

import app.comic.EpisodeSortOrder
import app.comic.SortOrder
import app.data.history.ContentKind
import app.data.history.DialogType
import app.data.history.NotificationType
import app.data.history.ShareContentType
import app.common.SortType

/** Click callback that passes the option chosen by [kind] to [onSelect]. */
class SortOptionCallback(
    private val kind: Int,
    private val onSelect: ((Any?) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // onSelect is nullable, but every branch except 8 uses a non-null assertion, so a null
        // onSelect throws for those kinds, while kind 8 does nothing.
        when (kind) {
            0 -> onSelect!!.invoke("")
            1 -> onSelect!!.invoke(SortType.FAVORITE)
            2 -> onSelect!!.invoke(SortType.RELEASE_DATE)
            3 -> onSelect!!.invoke(SortType.ABC_ORDER)
            4 -> onSelect!!.invoke(NotificationType.LATEST_EPISODE_UPDATE)
            5 -> onSelect!!.invoke(NotificationType.FREE_EPISODE_UPDATE)
            6 -> onSelect!!.invoke(DialogType.TICKET_INFO)
            7 -> onSelect!!.invoke(false)
            8 -> onSelect?.invoke(ShareContentType.COMIC)
            9 -> onSelect!!.invoke(ContentKind.EPISODE)
            10 -> onSelect!!.invoke(ContentKind.COMIC)
            11 -> onSelect!!.invoke(EpisodeSortOrder.ASC)
            12 -> onSelect!!.invoke(EpisodeSortOrder.DESC)
            13 -> onSelect!!.invoke(SortOrder.ASC)
            14 -> onSelect!!.invoke(SortOrder.DESC)
            // Kinds 13 and 15 both send SortOrder.ASC. Any other number, including negatives and
            // anything above 15, falls to DESC.
            15 -> onSelect!!.invoke(SortOrder.ASC)
            else -> onSelect!!.invoke(SortOrder.DESC)
        }
    }
}
