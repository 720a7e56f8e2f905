package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Title

/**
 * Puts the titles loaded for a search result into the mediator (was case 18 of ReservationLambda):
 * capturedA is the mediator, capturedB the title source and capturedC the requested title ids.
 */
class SearchResultTitlesCallback(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val loadingInfo = p1 as LoadingInfo<*>
        val data = loadingInfo.data as List<*>?
        val source = capturedB as LiveData<Any?>
        val mediator = capturedA as MediatorLiveData<Any?>
        if (data != null) {
            val list = ArrayList<Title>()
            // The result follows the order of the requested ids, not the order of the
            // response. Ids with no matching title are skipped.
            for (id in capturedC as IntArray) {
                val title = data.firstOrNull { id == (it as Title).titleId } as Title?
                if (title != null) {
                    list.add(title)
                }
            }
            mediator.value = list
            mediator.removeSource(source)
        }

        // With data present and status FAILURE, both blocks run, so the title list is
        // posted and then replaced by null. With no data and any other status, the source
        // stays attached.
        if (loadingInfo.status == ResultStatus.FAILURE) {
            mediator.value = null
            mediator.removeSource(source)
        }
    }
}
