/*
 * Hosts the onboarding welcome screen and tracks which step the user is on: tutorial, terms of
 * service, privacy policy or all accepted. onCreateView gets the view model, works out
 * screenStatus on first use and builds a ComposeView. It moves straight on to TopMainFragment once
 * everything is accepted. onViewCreated shows the dialog for the current step and registers result
 * keys that map to WelcomeResultListener cases 0 to 6. viewModel and welcomeImageUrl are lateinit
 * and set in onCreateView, so callbacks that read them must not run before it.
 */
package app.welcome2

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.ads2.ComposerHelper
import app.data.history.OnboardingStep
import app.imagecache.MemoryImageCache
import app.privacypolicy.PrivacyPolicyFragment
import app.prefs.AppPreferences
import app.termsofservice.TermsOfServiceFragment
import ui.extensions.AppUtils
import app.ui.toppage.TopMainFragment
import app.viewmodel.PrivacyAgreementViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.PrivacyPolicy
import com.calvotor.mage2.generated.model.TermsOfService

class WelcomeFragment : BaseToolbarFragment() {
    val pageType: Int = 1
    val skippable = true
    lateinit var viewModel: PrivacyAgreementViewModel
    lateinit var welcomeImageUrl: String
    /**
     * Each callback only stores this fragment at construction and reads viewModel when invoked, so
     * creating them before onCreateView is fine.
     */
    val openPrivacyWeb: () -> Unit = WelcomeActionCallback(this, 2)
    val openTermsExternal: () -> Unit = WelcomeActionCallback(this, 1)
    val observeTerms: () -> Unit = WelcomeActionCallback(this, 0)

    /**
     * Both overrides return constants, so hasSearchBar is always true and menuLayout is always 1.
     */
    override val hasSearchBar: Boolean
        get() = skippable

    override val menuLayout: Int
        get() = pageType

    /**
     * Without an interaction host, both the TopMainFragment push and the navigation update are
     * skipped.
     */
    fun navigateNext() {
        interaction?.let { Navigation.showFragment(it, TopMainFragment(), false, 6) }
        interaction?.updateNavigation()
    }

    fun navigateByPolicyState() {
        // screenStatus must hold a non-null OnboardingStep here, because the cast throws for null.
        when (viewModel.screenStatus.value as OnboardingStep) {
            OnboardingStep.TERM_OF_SERVICE -> {
                val args: Bundle = ComposerHelper.createBundle(
                    "mail_address",
                    viewModel.getEmail()
                )
                val dialog = TermsOfServiceFragment()
                dialog.setArguments(args)
                // Each non-cancelable dialog gets the email under "mail_address", so back presses
                // and outside taps do not close it.
                dialog.setCancelable(false)
                interaction?.showDialog(dialog)
            }

            OnboardingStep.PRIVACY_POLICY -> {
                val args: Bundle = ComposerHelper.createBundle(
                    "mail_address",
                    viewModel.getEmail()
                )
                val dialog: PrivacyPolicyFragment = PrivacyPolicyFragment()
                dialog.setArguments(args)
                dialog.setCancelable(false)
                interaction?.showDialog(dialog)
            }

            OnboardingStep.ALL_ACCEPT -> {
                navigateNext()
            }

            // The tutorial step only records analytics here, with no dialog and no navigation.
            OnboardingStep.TUTORIAL -> {
                trackEvent(AnalyticsEvent.SV_TUTORIAL_TOP, null)
                trackScreen(this, 2)
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the fragment keeps the view model, and with it screenStatus, across view
        // recreation.
        viewModel = ViewModelProvider(this).get(PrivacyAgreementViewModel::class.java)
        val screenStatusLiveData = viewModel.screenStatus
        // The step is computed only while it is still NONE, so a step that has been moved forward
        // is kept when the view is rebuilt.
        if (screenStatusLiveData.value == OnboardingStep.NONE) {
            // Order: tutorial not viewed gives TUTORIAL. Terms missing or isAccept not 1 gives
            // TERM_OF_SERVICE. Policy missing or not 1 gives PRIVACY_POLICY. Otherwise the step is
            // ALL_ACCEPT.
            if (AppPreferences.topTutorialViewed) {
                val termsAccept: TermsOfService? = viewModel.titleSource.terms
                if (termsAccept != null && termsAccept.isAccept == 1) {
                    val termsPolicyAccept: PrivacyPolicy? =
                        viewModel.titleSource.privacyPolicy
                    if (termsPolicyAccept != null && termsPolicyAccept.isAccept == 1) {
                        screenStatusLiveData.value = OnboardingStep.ALL_ACCEPT
                    } else {
                        screenStatusLiveData.value = OnboardingStep.PRIVACY_POLICY
                    }
                } else {
                    screenStatusLiveData.value = OnboardingStep.TERM_OF_SERVICE
                }
            } else {
                screenStatusLiveData.value = OnboardingStep.TUTORIAL
            }
        }

        // This covers an ALL_ACCEPT that was just computed as well as one kept from before. The
        // view is still built and returned after the navigation.
        if (viewModel.screenStatus.value == OnboardingStep.ALL_ACCEPT) {
            navigateNext()
        }

        interaction?.setNavigationVisible(false)
        // A phone gets baseUrl + "/static/startup/welcome_sp.png" with welcome_sp_1, and a tablet
        // gets the welcome_tab.png URL with welcome_tablet_1.
        val (imageUrl: String, drawableResId) = if (!AppUtils.getMageApplication().localeSettings.isTablet()) {
            val drawableResId = R.drawable.welcome_sp_1
            Pair(
                app.network.CdnHost.baseUrl + "/static/startup/welcome_sp.png",
                drawableResId
            )
        } else {
            val drawableResId = R.drawable.welcome_tablet_1
            Pair(
                app.network.CdnHost.baseUrl + "/static/startup/welcome_tab.png",
                drawableResId
            )
        }
        welcomeImageUrl = imageUrl
        // Only the memory cache is read. On a miss the null bitmap is passed on as is, together
        // with drawableResId.
        val bmpNullable: Bitmap? =
            MemoryImageCache.getBitmap(welcomeImageUrl, null)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, and
            // for a fragment that is its view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Case 1 puts WelcomeContent inside the SearchScaffold.
                WelcomeContentComposable(this@WelcomeFragment, bmpNullable, drawableResId, 1).invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view shows the dialog for the current
        // step again. ALL_ACCEPT has already left in onCreateView.
        if (viewModel.screenStatus.value != OnboardingStep.ALL_ACCEPT) navigateByPolicyState()

        // A FragmentManager keeps one listener per request key, so registering again on each view
        // creation replaces the old listener instead of adding a second one.
        setFragmentResultListener(
            "request_key_show_web_term_of_service_dialog",
            WelcomeResultListener(this, 0)
        )
        setFragmentResultListener(
            "request_key_accept_term_of_service_dialog",
            WelcomeResultListener(this, 1)
        )
        setFragmentResultListener(
            "request_key_show_web_privacy_policy_dialog",
            WelcomeResultListener(this, 2)
        )
        setFragmentResultListener(
            "request_key_accept_privacy_policy_dialog",
            WelcomeResultListener(this, 3)
        )
        setFragmentResultListener("request_key_try_logout", WelcomeResultListener(this, 4))
        setFragmentResultListener(
            "request_key_logout_confirm_dialog",
            WelcomeResultListener(this, 5)
        )
        setFragmentResultListener(
            "request_key_logout_success_dialog",
            WelcomeResultListener(this, 6)
        )
    }

    override val isToolbarVisible: Boolean
        get() = false
}
