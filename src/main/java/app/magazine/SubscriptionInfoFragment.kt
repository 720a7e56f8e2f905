/*
 * Shows a subscription information screen: it inflates the layout, looks up its child views and
 * keeps them in a binding that lives only between onCreateView and onDestroyView. Once the view
 * exists, onViewCreated sets the toolbar title, builds a view model keyed by the category id from
 * the arguments and observes its channel items once. It then turns a label inside the body text
 * into a clickable UrlClickSpan that opens a help page. Both toolbar callbacks close the screen by
 * removing this fragment in a transaction on the parent fragment manager.
 */
package app.magazine

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ads2.ViewHolderBinding as FragmentEpisodeCommentBinding
import app.error.DispatchLambda
import app.ui.support.observeLiveDataOnce
import app.viewmodel.ChannelItemsViewModel
import app.viewmodel.ChannelViewModelFactory
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class SubscriptionInfoFragment : BaseToolbarFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, so the !! uses in onViewCreated rely on
     * onCreateView having run first.
     */
    private var binding: FragmentEpisodeCommentBinding? = null

    override val displayMode: Int get() {
        return 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_subscription_info, container, false)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val constraintLayout: ConstraintLayout = view as ConstraintLayout
        // Each required view is looked up by id among the root's descendants; a missing one fails
        // at once with a NullPointerException whose message ends with the resource's full name.
        val text1: View =
            ViewBindings.findChildViewById<View>(view, R.id.subscription_text1) ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.subscription_text1)))
        val text2: View =
            ViewBindings.findChildViewById<View>(view, R.id.subscription_text2) ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.subscription_text2)))
        val text3: View =
            ViewBindings.findChildViewById<View>(view, R.id.subscription_text3) ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.subscription_text3)))
        val body: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_body) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_body)))
        val question: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_question) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_question)))
        val title: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_title) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_title)))
        val description: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_description) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_description)))
        val actualCount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_actual_count) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_actual_count)))
        val rules: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_rules) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_rules)))
        val previous: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_previous) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_previous)))
        val next: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_next) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_next)))
        val bannerBannerArea: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.subscription_banner_area) ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.subscription_banner_area)))
        // Stored in the field so that onViewCreated, which reads the body text view through it,
        // and onDestroyView can reach the views; its root is the same layout returned below.
        this.binding = FragmentEpisodeCommentBinding(
            constraintLayout,
            text1,
            text2,
            text3,
            title,
            description,
            rules,
            previous,
            next,
            2
        )
        return constraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy while the
        // fragment instance itself stays alive.
        this.binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // interaction may be null, in which case the title is simply not set.
        interaction?.setTitle(getString(R.string.toolbar_title_subscription_info))

        // -1 is used only when there is no arguments bundle; Bundle.getInt returns 0 when the key
        // is missing from a bundle that does exist.
        val categoryId: Int =
            arguments?.getInt("magazine_category_id") ?: -1
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes; the factory is what passes the category id in.
        val channelItemsViewModel: ChannelItemsViewModel = ViewModelProvider(
            this,
            ChannelViewModelFactory(categoryId)
        )
            .get(ChannelItemsViewModel::class.java)
        // Tied to viewLifecycleOwner rather than to the fragment, so the observer does not outlive
        // the view.
        channelItemsViewModel.channelItems.observeLiveDataOnce(
            viewLifecycleOwner,
            DispatchLambda(this, 18)
        )

        // Maps each visible label, read from string resources, to the page its span opens; adding
        // an entry links another label in the body.
        val urls: HashMap<String, String> = HashMap<String, String>()
        urls[getString(R.string.subscription_faq_label)] =
            "https://help-cdn.example/static/etc/qa.html"

        // The span copy is built from the body's current text, so the text set by the layout must
        // already contain the label.
        val text: SpannableString =
            SpannableString((binding!!.body as TextView).text.toString())
        for ((key, value) in urls) {
            // The label is compiled as a regular expression, so characters such as '.' or '(' in
            // it act as regex syntax, and only its first occurrence gets linked.
            val matcher: Matcher = Pattern.compile(key)
                .matcher(
                    (binding!!.body as TextView).text.toString()
                )
            var start = 0
            var end = 0
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes the span grow if text is later inserted at either of
            // its edges.
            text.setSpan(
                UrlClickSpan(this, value), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        (binding!!.body as TextView).text = text
        (binding!!.body as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Removes this fragment before delegating to the base class; commit is asynchronous, so the
     * removal runs on a later main-thread pass.
     */
    override fun resetToolbar() {
        val transaction: FragmentTransaction =
            parentFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
        super.resetToolbar()
    }

    /**
     * Every toolbar button type closes the screen the same way, and returning true reports the
     * event as handled.
     */
    override fun handleToolbarButton(toolBarButtonType: Int): Boolean {
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
        return true
    }
}
