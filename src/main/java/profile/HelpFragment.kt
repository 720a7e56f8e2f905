/*
 * Shows the help screen. It inflates the layout, checks every required child view, wraps them in a
 * binding, fills in the email and version text, and gives each row a HelpClickListener with its
 * own kind. The ProfileViewModel is created in onCreateView and read by those listeners on click,
 * so it exists before any row can be tapped. onViewCreated reports the screen and a help event to
 * analytics, and onDestroyView drops the binding.
 */
package profile

import com.calvotor.mage2.R
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProfileViewModelFactory
import app.webview.BaseToolbarFragment

class HelpFragment : BaseToolbarFragment() {

    /** 表示モード */
    override val displayMode: Int
        get() {
            // This property has no backing field; it reads SCREEN_ID on each call.
            return SCREEN_ID
        }

    /** 画面ID */
    private val SCREEN_ID = 3

    /** ViewBinding */
    private var binding: TorveNorDialogBinding? = null

    /* ヘルプViewModel */
    internal lateinit var viewModel: ProfileViewModel



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        //タイトル設定
        val interaction = interaction
        // The title is set before inflation; with no interaction attached, this step is skipped.
        interaction?.setTitle(resources.getString(R.string.toolbar_title_help))

        //ViewBinding作成
        val view =
            inflater.inflate(R.layout.login_bonus_dialog, container, false)

        // findChildViewById returns null for an ID absent from the layout, so each lookup stays
        // nullable until the check below.
        val faqLabel: TextView? = ViewBindings.findChildViewById(view, R.id.help_faq_label)
        val emailView: TextView? = ViewBindings.findChildViewById(view, R.id.app_name)
        val transactionView: TextView? = ViewBindings.findChildViewById(view, R.id.help_transaction)
        val supportView: TextView? = ViewBindings.findChildViewById(view, R.id.help_support)

        val flexboxLayout: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.copy_id_layout)

        val supportLabel: TextView? = ViewBindings.findChildViewById(view, R.id.help_support_label)
        val faqView: TextView? = ViewBindings.findChildViewById(view, R.id.help_faq)
        val privacyView: TextView? = ViewBindings.findChildViewById(view, R.id.help_privacy)
        val telecomView: TextView? = ViewBindings.findChildViewById(view, R.id.help_telecom)
        val termsView: TextView? = ViewBindings.findChildViewById(view, R.id.help_terms)
        val versionView: TextView? = ViewBindings.findChildViewById(view, R.id.app_version)

        // All eleven lookups must succeed. faqLabel and supportLabel are required by this check
        // but are not passed to the binding.
        if (faqLabel == null
            ||emailView == null
            ||transactionView == null
            ||supportView == null
            ||flexboxLayout == null
            ||supportLabel == null
            ||faqView == null
            ||privacyView == null
            ||telecomView == null
            ||termsView == null
            ||versionView == null
        ) {
            // The when picks the first null in the same order as the check. For example, if
            // faqLabel exists but emailView does not, the message names the app_name resource.
            val missingId = view.resources.getResourceName(
                when {
                    faqLabel == null -> R.id.help_faq_label
                    emailView == null -> R.id.app_name
                    transactionView == null -> R.id.help_transaction
                    supportView == null -> R.id.help_support
                    flexboxLayout == null -> R.id.copy_id_layout
                    supportLabel == null -> R.id.help_support_label
                    faqView == null -> R.id.help_faq
                    privacyView == null -> R.id.help_privacy
                    telecomView == null -> R.id.help_telecom
                    termsView == null -> R.id.help_terms
                    else -> R.id.app_version
                }
            )
            throw NullPointerException("Missing required view with ID: $missingId")
        }


        // The root is cast to NestedScrollView, so a layout with any other root type throws
        // ClassCastException here.
        binding = TorveNorDialogBinding(
            view as NestedScrollView,
            emailView,
            transactionView,
            supportView,
            flexboxLayout,
            faqView,
            privacyView,
            telecomView,
            termsView,
            versionView,
        )

        //ヘルプViewModel
        viewModel = ViewModelProvider(this, ProfileViewModelFactory()).get(ProfileViewModel::class.java)

        // This needs viewModel, created just above; reading it earlier would throw because it is
        // lateinit.
        binding!!.emailView.text = viewModel.email

        // The version label is set from a fixed string, not read from the installed package.
        binding!!.versionView.text = "6.9.1"


        //よくあるご質問クリック設定
        binding!!.faqView.setOnClickListener(HelpClickListener(this, 0))

        //IDコピーセット
        binding!!.copyIdLayout.setOnClickListener(HelpClickListener(this, 1))

        //お問い合わせクリック
        binding!!.supportView.setOnClickListener(HelpClickListener(this, 2))

        //ViewModelのURLを開く
        binding!!.termsView.setOnClickListener(HelpClickListener(this, 3))

        //プライバシーポリシー
        binding!!.privacyView.setOnClickListener(HelpClickListener(this, 4))

        //電気通信業務情報提供者リンク
        binding!!.telecomView.setOnClickListener(HelpClickListener(this, 5))

        // Kind 6 is handled by the else branch in HelpClickListener.
        binding!!.transactionView.setOnClickListener(HelpClickListener(this, 6))


        // Returns the inflated root held by the binding, which is the same view checked above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed; any binding!! use after
        // this throws.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Tracking runs here, after the view exists, so it happens once per created view.
        super.onViewCreated(view, savedInstanceState)

        //画面IDトラッキング
        trackScreen(this, SCREEN_ID)

        //ヘルプ画面イベント発行
        trackEvent(AnalyticsEvent.SV_HELP_TOP, null)
    }

}
