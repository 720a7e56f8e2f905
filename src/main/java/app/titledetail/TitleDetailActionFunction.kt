/*
 * Turns a tapped item on the title detail info screen, given as an id and its label, into a search
 * results screen. The label is compared against two string resources, and that comparison picks
 * the search type and the search word placed in the new SearchResultFragment's arguments. Each of
 * the three branches pushes that fragment through Navigation.showFragment, but only while the
 * fragment's interaction is non-null. Only the last branch, the one used for genres, also logs an
 * analytics event.
 */
package app.titledetail

import android.os.Bundle
import analytics.AnalyticsEvent
import search.SearchResultFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R

class TitleDetailActionFunction(private val fragment: TitleDetailInfoFragment) : (Int, String) -> Unit {
    override fun invoke(id: Int, word: String) {
        // When the label matches this resource, the search word sent is a different string
        // resource, not the label itself. The search type is 4.
        if (word == fragment.getString(R.string.common_icon_all)) {
            val toolbarInteraction = fragment.interaction
            if (toolbarInteraction != null) {
                val searchWord = fragment.getString(R.string.original_title_for_search)
                val searchResultFragment = SearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putInt("search_type", 4)
                        putString("search_word", searchWord)
                        putInt("search_id", id)
                    }
                }
                Navigation.showFragment(toolbarInteraction, searchResultFragment, false, 6)
            }
        } else if (word == fragment.getString(R.string.store_discover_all_genres)) {
            val toolbarInteraction = fragment.interaction
            if (toolbarInteraction != null) {
                val searchResultFragment = SearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putInt("search_type", 4)
                        putString("search_word", word)
                        putInt("search_id", id)
                    }
                }
                Navigation.showFragment(toolbarInteraction, searchResultFragment, false, 6)
            }
        } else {
            val toolbarInteraction = fragment.interaction
            if (toolbarInteraction != null) {
                val searchResultFragment = SearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putInt("search_type", 3)
                        putString("search_word", word)
                        putInt("search_id", id)
                    }
                }
                Navigation.showFragment(toolbarInteraction, searchResultFragment, false, 6)
            }
            // This event sits outside the null check, so the genre tap is logged even when there
            // is no interaction to navigate with.
            fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE, mapOf("title" to fragment.titleId, "genre" to id))
        }
    }

}
