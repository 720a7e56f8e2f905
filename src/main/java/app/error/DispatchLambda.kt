package app.error

import analytics.AnalyticsEvent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import app.title.createTitleScreen
import app.webview.WebImageFragment
import com.calvotor.mage2.generated.model.Title
import profile.MyPageFragment
import profile.LoginFragment
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.ResultStatus
import com.calvotor.mage2.R
import android.widget.TextView
import app.magazine.SubscriptionInfoFragment
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

/**
 * One-argument callback of several screens; [kind] selects the receiver's type and what is done
 * with the value.
 */
class DispatchLambda(private val receiver: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> {
                // The page URL the web screen was asked to show is loaded into its WebView; the
                // null that a closed web screen leaves in the shared holder loads nothing.
                val uri = value as Uri? ?: return
                val fragment = receiver as WebImageFragment
                (fragment.binding!!.webView as WebView).loadUrl(uri.toString())
            }
            18 -> {
                // The subscriber's plan page: the plan's content and its details from /subscription.
                val response = value as GetSubscriptionInfoResponse
                val view = (receiver as SubscriptionInfoFragment).view ?: return
                view.findViewById<TextView>(R.id.subscription_title)!!.text = response.contentText
                view.findViewById<TextView>(R.id.subscription_description)!!.text = response.detailText
            }
            23 -> {
                // The login's status: once logged in, the success dialog shows; its result
                // (LoginLambda 3) restarts the app as the account's user.
                val fragment = receiver as LoginFragment
                if (value == ResultStatus.SUCCESS) {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.login_success_title, R.string.login_success_message, false, DialogType.DIALOG_OK, null,
                        "request_key_login_success_dialog"
                    )
                    fragment.interaction?.showDialog(dialog)
                }
            }
            28 -> {
                // The password save's status: once saved, the success dialog shows; its result
                // opens My Page (SavePasswordFragment).
                if (value == ResultStatus.SUCCESS) {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.dialog_title_notice, R.string.save_success_message, false, DialogType.DIALOG_OK, null,
                        "request_key_save_password_success_dialog"
                    )
                    (receiver as profile.SavePasswordFragment).interaction?.showDialog(dialog)
                }
            }
            25 -> {
                // A notice in the notice list: its detail opens (with its present, if any).
                val fragment = receiver as profile.NoticeFragment
                val notice = value as com.calvotor.mage2.generated.model.Notice
                val detail = profile.PresentReceiveFragment()
                detail.arguments = Bundle().apply { putInt("notice_id", notice.noticeId) }
                fragment.interaction?.pushFragment(detail)
            }
            24 -> {
                // A recommended title on My Page: its title page opens, and the click is reported.
                val fragment = receiver as MyPageFragment
                val titleId = (value as Title?)?.titleId ?: return
                val bundle = Bundle()
                bundle.putInt("title_id", titleId)
                bundle.putInt("episode_id_to_jump_first", -1)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 1)
                bundle.putInt("tab_id", 0)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", -1)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val titleScreen = createTitleScreen()
                titleScreen.arguments = bundle
                fragment.interaction?.pushFragment(titleScreen)
                fragment.trackEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, mapOf("title" to titleId))
                fragment.viewModel.bookRepository.sendRecommendClick(titleId)
            }
        }
    }
}
