/*
 * A deep-link destination that builds TitleDetailEpisodeListFragment from constructor values. It
 * packs them into the argument keys that EpisodeListArgs, EpisodeListBinder and the fragment read.
 * Nullable inputs become storable values: the free episode id becomes -1 and the transition source
 * is stored as its code.
 */
package app.titledetail

import android.net.Uri
import android.os.Bundle
import app.deeplink.DeepLinkDestination
import app.viewer.EpisodeFilter
import app.webview.BaseToolbarFragment

class EpisodeListScreen(
    private val titleId: Int,
    private val titleName: String,
    private val episodeIdList: List<Int>,
    private val magazineCategoryId: Int,
    private val latestPaidEpisodeId: Array<Int>?,
    private val latestFreeEpisodeId: Int?,
    private val transitionSource: EpisodeFilter,
    private val episodeIdToJumpFirst: Int,
    private val isPointPresentEpisodeOnTop: Boolean
) : DeepLinkDestination {

    /**
     * Built entirely from constructor values; nothing is read from the URI.
     */
    override fun createFromUri(uri: Uri): BaseToolbarFragment = buildFragment()

    fun buildFragment(): BaseToolbarFragment {
        val args = Bundle().apply {
            putInt("titleId", titleId)
            putString("titleName", titleName)
            putIntArray("episode_id_list", episodeIdList.toIntArray())

            putInt("magazine_category_id", magazineCategoryId)
            // A null array is stored as null, which the kind-2 reader in EpisodeListArgs returns
            // as null.
            putIntArray("latest_paid_episode_id", latestPaidEpisodeId?.toIntArray())
            // -1 stands in for a missing free episode, because getInt cannot hold null.
            putInt("latest_free_episode_id", latestFreeEpisodeId ?: -1)
            // Stored as its code and rebuilt with EpisodeFilter.fromId.
            putInt("transition_source", transitionSource.code)
            putInt("episode_id_to_jump_first", episodeIdToJumpFirst)
            putBoolean("is_point_present_episode_on_top", isPointPresentEpisodeOnTop)
        }
        // The fragment gets its arguments before it is returned, so they are there by the time its
        // lifecycle reads them.
        return TitleDetailEpisodeListFragment().also {
            it.arguments = args
        }
    }
}
