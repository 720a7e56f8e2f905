/*
 * Turns a deep-link Uri into a TitleDetailFragment by parsing query parameters into the handler's
 * own fields and copying them into the fragment's argument bundle. Each call overwrites those
 * fields, including the titleId given to the constructor.
 */
package app.titledetail

import android.net.Uri
import android.os.Bundle
import app.deeplink.DeepLinkDestination
import titledetail.TitleDetailFragment
import app.viewer.EpisodeFilter

class TitleDetailUriHandler(
    var titleId: Int,
) : DeepLinkDestination {
    var episodeIdToJumpFirst: Int = -1
    var ticketNotice: Int = 0
    var transitionSource: EpisodeFilter = EpisodeFilter.ANY
    var tabId: Int = 0

    val isPointPresentEpisodeOnTop = false
    val comicIdToJumpFirst = -1

    var transitionFromReservationPushNotification: Boolean = false

    override fun createFromUri(uri: Uri): TitleDetailFragment {
        // t wins over title_id when it parses: title_id=5&t=9 gives 9, title_id=5&t=x gives 5, and
        // neither gives -1.
        titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: -1
        titleId = uri.getQueryParameter("t")?.toIntOrNull() ?: titleId
        episodeIdToJumpFirst = uri.getQueryParameter("episode_id_to_jump_first")?.toIntOrNull() ?: -1
        ticketNotice = uri.getQueryParameter("ticket_notice")?.toIntOrNull() ?: 0
        transitionSource = EpisodeFilter.fromId(uri.getQueryParameter("transition_source")?.toIntOrNull())
        // tab overrides tab_id the same way, defaulting to 0.
        tabId = uri.getQueryParameter("tab_id")?.toIntOrNull() ?: 0
        tabId = uri.getQueryParameter("tab")?.toIntOrNull() ?: tabId
        // True whenever the parameter is present, whatever its value, even 0 or empty.
        transitionFromReservationPushNotification =
            uri.getQueryParameter("transition_from_reservation_push_notification") != null

        val bundle = Bundle().apply {
            putInt("title_id", titleId)
            putInt("episode_id_to_jump_first", episodeIdToJumpFirst)
            putInt("ticket_notice", ticketNotice)
            // Stored as the filter's code; the action lambda's default branch turns it back into a
            // filter with EpisodeFilter.fromId.
            putInt("transition_source", transitionSource.code)
            putInt("tab_id", tabId)
            putBoolean("is_point_present_episode_on_top", isPointPresentEpisodeOnTop)
            putInt("comic_id_to_jump_first", comicIdToJumpFirst)
            putBoolean("transition_from_reservation_push_notification", transitionFromReservationPushNotification)
        }
        return TitleDetailFragment().apply {
            arguments = bundle
        }
    }
}
