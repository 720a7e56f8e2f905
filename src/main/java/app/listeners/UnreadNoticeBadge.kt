package app.listeners

import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityCallback's case 2: the home tab's unread notices (/notice/unread) set MainActivity's
 * notice flag, which gives the my-page tab its badge.
 */
class UnreadNoticeBadge(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
                val result = p1 as LoadingInfo<GetUnreadNoticeResponse>
                result.data?.let { data ->
                    activity.viewModel.isExistsNotification.value = data.number > 0
                }
    }
}
