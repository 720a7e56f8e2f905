/*
 * Reduces the latest values of two LiveData sources to a single result. A failure on either side
 * wins at once. A full pair of title and viewer data gives a success carrying the captured detail.
 * Any other state gives null, so the caller keeps waiting.
 */
package app.listeners

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ZenteTixResponse

/**
 * SwitchLambda's case 10, moved out: the volume download's combiner. It joins the title and the
 * volume's viewer response into one LoadingInfo of (volume, title, response), null while either
 * is missing.
 */
class TitleViewerCombiner(private val captured: ComicDetail?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val title = p1 as LiveData<*>
        val viewerResponse = p2 as LiveData<*>
        val failure = ResultStatus.FAILURE
        // A source that has posted nothing has a null value and a null status. That is not
        // FAILURE, so it passes here and is treated as missing below.
        if ((title.value as LoadingInfo<*>?)?.status != failure) {
            if ((viewerResponse.value as LoadingInfo<*>?)?.status != failure) {
                val titleInfo = title.value as LoadingInfo<*>?
                if (titleInfo != null) {
                    // A title result without data, such as one still loading, gives null rather
                    // than a partial triple.
                    val titleData = titleInfo.data as Title? ?: return null
                    val viewerInfo = viewerResponse.value as LoadingInfo<*>?
                    if (viewerInfo != null) {
                        val viewerData = viewerInfo.data as ZenteTixResponse? ?: return null
                        return LoadingInfo(
                            ResultStatus.SUCCESS,
                            Triple(captured as ComicDetail?, titleData, viewerData),
                            null
                        )
                    }
                }
                return null
            }
        }
        // Reached when either side has failed, whatever the other side holds. The result carries
        // no data.
        return LoadingInfo(failure, null, "")
    }
}
