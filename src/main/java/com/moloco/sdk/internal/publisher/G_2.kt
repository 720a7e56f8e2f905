package com.moloco.sdk.internal.publisher

import android.view.View
import app.deeplink.ToolbarController
import androidx.fragment.app.Fragment
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

/**
 * Navigation helpers of the app (filed under this package name). The trailing int of each call is
 * the default-argument mask the call sites carry; it selects nothing.
 */
object G_2 {
    /** Pushes fragment onto host's screen stack; show adds it above the current screen. */
    @JvmStatic
    @JvmOverloads
    fun q(host: ToolbarController?, fragment: Fragment, show: Boolean = false, mask: Int = 6) {
        host?.showFragment(fragment, show, true)
    }

    /**
     * The three recommended titles a viewer page shows, starting at offset and wrapping around the
     * list; each page that shows recommendations moves the offset on by three.
     */
    @JvmStatic
    fun <T> j(offset: Int, list: List<T>): List<T> =
        if (list.isEmpty()) emptyList() else List(minOf(3, list.size)) { list[(offset + it) % list.size] }

    /** Makes view the screen's scroll target, scrolled back to its start when its tab is tapped again. */
    @JvmStatic
    @JvmOverloads
    fun s(host: ToolbarController?, view: View, offset: Int = 0, mask: Int = 6) {
        host?.trackRecyclerView(view)
    }

    /** Whether an episode's status lets it be read on a ticket (rental enabled). */
    @JvmStatic
    fun g(status: GetEpisodeStatusResponse): Boolean = status.episodeStatusInfo.ticketRentalEnabled != 0

    /** The premium tickets the user holds, by an episode's status (0 without premium ticket info). */
    @JvmStatic
    fun m(status: GetEpisodeStatusResponse): Int = status.ticketInfo.premiumTicketInfo?.ownTicketNum ?: 0

    /** Whether an episode may be picked for a bulk purchase: one still to be paid for (badge 1). */
    @JvmStatic
    fun o(episode: Episode): Boolean = episode.badge == 1
}

/** Pushes fragment onto this host's screen stack. */
fun ToolbarController.q(fragment: Fragment) = G_2.q(this, fragment)
