/*
 * Turns one page of the viewed-title list into history entries and posts them. Every title is
 * first cached in the title repository, then paired with its view time by titleId. The new entries
 * are appended to the shared [receiver] list, and that same list goes out as SUCCESS on the
 * holder's dataLive.
 */
package app.network

import app.data.history.ViewedTitleEntity
import app.repository.LoadingStateHolder
import ui.extensions.AppUtils
import com.calvotor.mage2.generated.model.GetViewedTitleListResponse

/**
 * MultiCaseLambda's case 7, moved out for HistoryViewModel.loadItems: /title/viewed/list's titles,
 * each with its view time, appended to the list already shown and posted as the history's data.
 */
class ViewedTitleListMapper(
    @JvmField val receiver: MutableList<ViewedTitleEntity>,
    @JvmField val capture: LoadingStateHolder
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
                val response = p1 as GetViewedTitleListResponse
                val titleRepository = AppUtils.getMageApplication().repositories.titleRepository
                titleRepository.putAll(response.titleList.toList())
                val viewedTitles = ArrayList<ViewedTitleEntity>(response.titleList.size)
                for (title in response.titleList) {
                    // The search is linear for each title, and the first viewed entry with a
                    // matching titleId wins. A title with no viewed entry gets an empty view time.
                    val viewedTitle = response.viewedTitleList.firstOrNull { it.titleId == title.titleId }
                    viewedTitles.add(ViewedTitleEntity(title, viewedTitle?.viewTime ?: ""))
                }
                val list = receiver
                // The list is appended in place, so earlier pages stay first: 20 shown plus 10 new
                // posts all 30.
                list.addAll(viewedTitles)
                capture.dataLive.postValue(LoadingInfo(ResultStatus.SUCCESS, list, null))
                return Unit
    }
}
