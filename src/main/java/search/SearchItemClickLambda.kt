/*
 * Handles a tapped search item, chosen by a position fixed at construction. Positions 0 and 2 run
 * a word search on the fragment, while the others open the title screen for a numeric title id.
 * The title-opening branches build the same argument bundle and differ only in transition_source
 * and in whether the tap is tracked.
 */
package search

import analytics.AnalyticsEvent
import android.os.Bundle
import app.title.createTitleScreen as EpisodeListFragment

/**
 * 検索画面のアイテムのクリックメソッド
 */
class SearchItemClickLambda(fragment: SearchFragment, position: Int) : (Any?) -> Unit {
    private val fragment: SearchFragment
    private val position: Int
    override fun invoke(item: Any?) {
        // Callers in these files use 0 for history entries, 1 for incremental suggestions and 3
        // for recommended titles.
        when (position) {
            0 ->
                fragment.searchWord(item as String)
            // Suggestion taps pass transition_source 0 and are not tracked.
            1 -> {
                val titleId = (item as Number).toInt()
                val bundle = Bundle()
                // Besides title_id, every key gets a fixed default: -1 for both jump-first ids, 0
                // for the other integers and false for both flags.
                bundle.putInt("title_id", titleId)
                bundle.putInt("episode_id_to_jump_first", -1)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 0)
                bundle.putInt("tab_id", 0)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", -1)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val episodeListFragment = EpisodeListFragment()
                episodeListFragment.arguments = bundle
                fragment.interaction?.let {
                    it.pushFragment(episodeListFragment)
                }
            }

            2 ->
                fragment.searchWord(item as String)
            else -> {
                // The item must be a Number; a title id of 1234 becomes title_id 1234 with
                // transition_source 1.
                val titleId = (item as Number).toInt()
                val bundle = Bundle()
                bundle.putInt("title_id", titleId)
                bundle.putInt("episode_id_to_jump_first", -1)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 1)
                bundle.putInt("tab_id", 0)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", -1)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val episodeListFragment = EpisodeListFragment()
                episodeListFragment.arguments = bundle
                fragment.interaction?.let {
                    it.pushFragment(episodeListFragment)
                }
                // taping analytics
                fragment.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_TITLE,
                    mapOf("title" to titleId)
                )
                fragment.trackEvent(
                    AnalyticsEvent.RECOMMEND_CLICK_TITLE,
                    mapOf("title" to titleId)
                )
                // After both analytics events, the same id is reported as a recommendation click
                // through the view model's book repository.
                fragment.viewModel.bookRepository.value.sendRecommendClick(titleId)
            }
        }
    }

    init {
        this.fragment = fragment
        this.position = position
    }
}
