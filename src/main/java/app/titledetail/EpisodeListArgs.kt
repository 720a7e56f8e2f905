/*
 * Implements Function0 once, and the constructor's kind chooses what invoke does. Kinds 0–3, 5 and
 * 6 read one value from the fragment's arguments, each with its own fallback. Kind 4 opens
 * BulkPurchaseFragment for the current title and logs an analytics event. Any other kind rebuilds
 * an EpisodeFilter from the stored code. The result is typed Any?, so each caller must cast it to
 * the type its kind returns.
 */
package app.titledetail

import android.os.Bundle
import analytics.AnalyticsEvent
import app.calnedor.BulkPurchaseFragment
import app.viewer.EpisodeFilter
import com.moloco.sdk.internal.publisher.Navigation
import kotlin.jvm.internal.Lambda

class EpisodeListArgs(private val fragment: TitleDetailEpisodeListFragment, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.arguments?.getIntArray("episode_id_list") ?: intArrayOf()
            }
            // No fallback: Bundle.getInt gives 0 for a missing key, and the result is null only
            // when arguments itself is null.
            1 -> fragment.arguments?.getInt("latest_free_episode_id")
            2 -> {
                // Unlike kind 0, there is no empty-array fallback, so a missing or null array
                // comes back as null.
                fragment.arguments?.getIntArray("latest_paid_episode_id")
            }
            3 -> fragment.arguments?.getInt("magazine_category_id") ?: 0
            4 -> {
                fragment.interaction?.let {
                    val bundle = Bundle()
                    bundle.putInt("title_id", fragment.titleId)
                    bundle.putBoolean("is_ap_mode", false)
                    val bulkPurchaseFragment = BulkPurchaseFragment()
                    bulkPurchaseFragment.arguments = bundle
                    // Navigation happens only when an interaction exists, but the analytics event
                    // below is logged in either case.
                    Navigation.showFragment(it, bulkPurchaseFragment, false, 6)
                }
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_EPISODELIST_BULKP, linkedMapOf("title" to fragment.titleId))
                Unit
            }
            // The -1 fallback only applies when arguments is null; with a bundle that lacks
            // "titleId", getInt returns 0.
            5 -> fragment.arguments?.getInt("titleId") ?: -1
            6 -> fragment.arguments?.getString("titleName") ?: ""
            else -> EpisodeFilter.fromId(fragment.arguments?.getInt("transition_source"))
        }
    }
}
