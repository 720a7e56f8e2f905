package app.backnumber

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Magazine

/**
 * A page of back issues arriving on the back-issue screen (ViewerCallback's case 3, moved out of
 * that grab-bag): the page joins the list, after the issues already shown when it continues them.
 */
class BackNumberLoadCallback(
    private val switchNum: Int,
    private val data: Any?,
    private val successCallback: Boolean
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val status = arg as LoadingInfo<*>
        val loadingState = status.status
        val fragment = this.data as BackNumberFragment

        // Any state other than LOADING clears isLoaded.
        if (loadingState != ResultStatus.LOADING) {
            fragment.viewModel.isLoaded = false
        }
        val data = status.data as List<Magazine>?
        data?.let { items ->
            // A page shorter than the 60 asked for is the last: the list is finished.
            fragment.viewModel.isLoaded = items.size < 60
            val liveData = fragment.viewModel.items
            // With successCallback true, the new page follows the current items, e.g. [a, b] plus
            // [c] gives [a, b, c].
            liveData.value = if (successCallback) liveData.value + items else items
            // The toolbar title comes from the first new item only. An empty list leaves
            // the title as it is.
            val first = items.firstOrNull()
            if (first != null) {
                fragment.interaction?.setTitle(
                    fragment.getString(R.string.toolbar_title_viewer_prefix) + first.magazineCategoryName
                )
            }
        }
    }
}
