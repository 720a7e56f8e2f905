package app.ui.toppage

import analytics.AnalyticsEvent
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse

/**
 * TopMainFragment's observers; kind picks the branch: 7 the login-bonus flag of NoticeStore, 8 the
 * unread-notice result, 9 the view model's pagingState.
 */
class TopMainObserver(
    private val fragment: TopMainFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> {
                // True once every login-bonus dialog of this resume has been counted; the top
                // screen is in view again.
                if (value == true) {
                    fragment.trackEvent(AnalyticsEvent.SV_TOP_TOP, null)
                }
            }
            8 -> {
                // LOADING and FAILURE carry no response and leave the notice bar as it is.
                val response = (value as LoadingInfo<*>?)?.data as GetUnreadNoticeResponse? ?: return
                // The bar shows the newest unread notice's title, and hides with none unread.
                fragment.viewModel.topNoticeBarText.value = if (response.number > 0) response.title else null
            }
            else -> {
                // The pull-to-refresh spinner runs while the top request is loading.
                fragment.binding?.swipeRefreshLayout?.isRefreshing = value == ResultStatus.LOADING
            }
        }
    }
}
