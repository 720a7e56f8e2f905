/*
 * Holds the options for opening a viewer and builds the matching viewer fragment, either directly
 * or from a deep link URI. createViewer writes the options into an argument bundle, storing enums
 * as their codes. It then picks a vertical or horizontal fragment by direction. createFromUri
 * replaces episodeId from the URI and then delegates to createViewer, so both methods change this
 * instance's state.
 */
package app.ui.viewer

import android.net.Uri
import android.os.Bundle
import app.data.history.MasterSyncMode
import app.data.history.Orientation
import app.data.history.PlanTier
import app.deeplink.DeepLinkDestination
import app.prefs.AppPreferences
import app.viewer.EpisodeFilter
import app.viewer2.HorizontalViewerFragment
import app.webview.BaseToolbarFragment
import app.util.EnumUtils
import ui.viewer.vertical.VerticalViewerFragment

class ViewerLaunchParams(
    var direction: Orientation,
    var episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val startPage: Int?,
    val forceMaster: MasterSyncMode,
    val transitionSource: EpisodeFilter,
    val comicViewType: PlanTier,
    val isAutoPoint: Boolean,
    val isFromBookmark: Boolean
) : DeepLinkDestination {

    fun createViewer(): BaseViewerFragment {
        val args = Bundle()
        // Null options are left out of the bundle rather than written with a default.
        episodeId?.let { args.putInt("episode_id", it) }
        magazineId?.let { args.putInt("magazine_id", it) }
        comicId?.let { args.putInt("comic_id", it) }
        startPage?.let { args.putInt("start_page", it) }
        args.putInt("force_master", forceMaster.code)
        args.putInt("transition_source", transitionSource.code)
        args.putInt("comic_view_type", comicViewType.code)
        args.putBoolean("key_auto_point_mode", isAutoPoint)
        args.putBoolean("key_from_bookmark", isFromBookmark)
        // The resolved direction is written back, so later calls on this instance skip the
        // preference lookup.
        if (direction == Orientation.UNSPECIFIED) {
            // Fall back to the direction stored in the preferences
            direction = EnumUtils.findByCode(AppPreferences.viewerViewingDirection, Orientation.values()) ?: Orientation.UNSPECIFIED
        }
        // Only VERTICAL and HORIZONTAL map to a viewer. If the preference also resolves to
        // UNSPECIFIED, this throws.
        val fragment: BaseViewerFragment = when (direction) {
            Orientation.VERTICAL -> VerticalViewerFragment()
            Orientation.HORIZONTAL -> HorizontalViewerFragment()
            else -> throw IllegalArgumentException("unspecified viewer direction")
        }
        // The arguments must be set before the fragment is returned and shown.
        fragment.setArguments(args)
        return fragment
    }

    override fun createFromUri(uri: Uri): BaseToolbarFragment? {
        // A missing or non-integer episode_id returns null and leaves episodeId unchanged.
        val parsedEpisodeId = uri.getQueryParameter("episode_id")?.toIntOrNull() ?: return null
        // The parsed id overwrites this instance's episodeId and stays for later calls.
        episodeId = parsedEpisodeId
        return createViewer()
    }
}
