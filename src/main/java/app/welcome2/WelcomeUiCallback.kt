/*
 * Follow-up actions run after a load finishes, with caseIndex choosing the step. Case 0 marks the
 * tutorial viewed and leaves for the top page. Case 2 reads the account's privacy policy state and
 * either shows that dialog or leaves. Case 3 leaves. Any other case shows the logout success
 * dialog.
 */
package app.welcome2

import analytics.AnalyticsEvent
import android.os.Bundle
import app.ads2.ComposerHelper
import app.data.history.AgreementState
import app.data.history.OnboardingStep
import app.db.persistent.observeOnce
import app.dialog.DialogFactory
import app.imagecache.MemoryImageCache
import app.network.LoadingInfo
import app.privacypolicy.PrivacyPolicyFragment
import app.prefs.AppPreferences
import app.util.EnumUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.PrivacyPolicy

/**
 * Each caseIndex is a separate result callback, and the argument (the request's final
 * LoadingInfo) is ignored. Case 0 follows the privacy policy load in case 1, which follows the
 * terms load.
 */
class WelcomeUiCallback(private val fragment: WelcomeFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // Drops the welcome image from the memory cache before the screen is left.
                MemoryImageCache.lruCache.remove(fragment.welcomeImageUrl)
                Adjust.trackEvent(AdjustEvent(fragment.resources.getString(R.string.adjust_event_token_page_1_first_term)))
                // With this flag set, a later NONE status no longer resolves to TUTORIAL in
                // onCreateView.
                AppPreferences.topTutorialViewed = true
                fragment.navigateNext()
                fragment.trackEvent(AnalyticsEvent.TUTORIAL_TOP_CLICK_START, null)
            }
            1 -> {
                fragment.viewModel.loadPrivacyPolicy().observeOnce(
                    fragment.viewLifecycleOwner,
                    WelcomeUiCallback(fragment, 0)
                )
            }
            2 -> {
                val accountInfo =
                    fragment.viewModel.titleSource.accountLiveData.value as LoadingInfo<*>?
                val account = accountInfo?.data as Account?
                val privacyPolicy: PrivacyPolicy? = account?.privacyPolicy
                // isAccept may be null when the account or its policy is missing. Only a NOT_AGREE
                // match shows the dialog, and any other result goes straight to the top page.
                if (EnumUtils.findByCode(privacyPolicy?.isAccept, AgreementState.values()) == AgreementState.NOT_AGREE
                ) {
                    // Storing the step lets a recreated view show this same dialog again through
                    // navigateByPolicyState.
                    fragment.viewModel.screenStatus.value = OnboardingStep.PRIVACY_POLICY
                    val args: Bundle = ComposerHelper.createBundle(
                        "mail_address",
                        fragment.viewModel.getEmail()
                    )
                    val privacyPolicyDialogFragment = PrivacyPolicyFragment()
                    privacyPolicyDialogFragment.setArguments(args)
                    privacyPolicyDialogFragment.setCancelable(false)
                    fragment.interaction?.showDialog(privacyPolicyDialogFragment)
                } else {
                    fragment.navigateNext()
                }
            }
            3 -> {
                fragment.navigateNext()
            }
            else -> {
                // ログアウト成功ダイアログ
                var logoutSuccessDialog = DialogFactory.createDialogByResId(
                    R.string.dialog_title_logout_success,
                    R.string.dialog_message_logout_success,
                    false,
                    resultListenerKey = "request_key_logout_success_dialog"
                )
                // With no interaction host the dialog is not shown, and the restart in case 6
                // never starts.
                fragment.interaction?.showDialog(logoutSuccessDialog)
            }
        }
    }
}
