/*
 * Handles the three callbacks of the all-titles index screen, chosen by kind. Kind 0 loads one
 * index section's titles on demand: it finds the section by orderIndex in bannerSource, fetches
 * its title ids through the title repository, lets contentRepository watch the request and passes
 * the result to TitleListAppender. Kind 1 logs an index-word tap, and the fallback opens a title
 * and logs it.
 */
package search

import analytics.AnalyticsEvent
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.title.TitleFragmentBuilder as FragmentUtils
import app.util.createIntBundle
import app.viewmodel.TitleListAppender
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.moloco.sdk.internal.publisher.Navigation
import kotlin.jvm.internal.Lambda

class TitleClickHandler(
    private val owner: TitleSearchFragment,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val orderIndex = (p as Number).toInt()
                val viewModel = owner.viewModel
                val historyItems = viewModel.historyItems
                // Titles of an index section are requested only once
                if (historyItems.firstOrNull { it == orderIndex } == null && viewModel.newsSource.value != null) {
                    // bannerSource must hold a list of AllTitleIdList or null. A null list, a
                    // missing section or a null titleIdList ends the call without recording the
                    // index, so a later call can try again.
                    val item = (viewModel.bannerSource.value as List<AllTitleIdList>?)?.firstOrNull { it.orderIndex == orderIndex }
                    if (item != null) {
                        val titleIdList = item.titleIdList
                        if (titleIdList != null) {
                            val titleIds = titleIdList.toIntArray()
                            val titles = viewModel.comicRepository.titleRepository.fetchByIds(titleIds, false, null)
                            // Registering the request with contentRepository lets it follow the status.
                            viewModel.contentRepository.observe(titles.toMediatorLiveData())
                            if (!historyItems.contains(orderIndex)) {
                                // The index is recorded as soon as the request starts, so calls
                                // that arrive before the titles load do not fetch them again.
                                historyItems.add(orderIndex)
                            }
                            titles.observeOnce(TitleListAppender(viewModel, 0))
                        }
                    }
                }
            }
            // p is a string resource id; the event carries the resolved text under indexword, not
            // the id.
            1 -> {
                owner.trackEvent(
                    AnalyticsEvent.ALLTITLE_TOP_INDEXWORD, mutableMapOf(
                        Pair(
                            "indexword",
                            owner.resources.getString((p as Number).toInt())
                        )
                    )
                )
            }
            else -> {
                // The title screen is shown only when interaction is present, but
                // ALLTITLE_TOP_TITLE is logged with the id either way.
                val titleId = (p as Number).toInt()
                val activity = owner.interaction
                if (activity != null) {
                    // Opens the title detail screen
                    val bundle = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    val fragment = FragmentUtils.createArgs(
                        bundle, "comic_id_to_jump_first", -1,
                        "transition_from_reservation_push_notification", false
                    )
                    fragment.arguments = bundle
                    Navigation.showFragment(activity, fragment, false, 6)
                }
                owner.trackEvent(AnalyticsEvent.ALLTITLE_TOP_TITLE, mutableMapOf(Pair("title", titleId)))
            }
        }
    }
}
