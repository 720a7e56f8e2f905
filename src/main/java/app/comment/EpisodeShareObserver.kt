package app.comment

import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.TitleCommentViewModel
import com.calvotor.mage2.generated.model.EpisodeShareResponse

/**
 * The comment screen's episode share texts: once the request ends (loaded or not), the view model
 * keeps them and the screen goes on. Moved out of app.network.MultiCaseLambda (case 19).
 */
class EpisodeShareObserver(private val receiver: TitleCommentViewModel, private val capture: () -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as LoadingInfo<*>
        if (result.status != ResultStatus.LOADING) {
            val episodeShareData = result.data as EpisodeShareResponse?
            receiver.titleShare = episodeShareData?.titleShareRet
            capture.invoke()
        }
    }
}
