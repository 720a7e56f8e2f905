/*
 * Ticket detail screen built on a view-binding layout that is inflated and bound by hand.
 * onCreateView checks each required child view in turn and either builds the binding or throws,
 * naming the first missing view. onViewCreated sets the title, installs an empty TicketAdapter,
 * creates the RankingViewModel, starts a load and passes each ranking list value to
 * TicketDetailUpdater, which fills the list or shows the empty-state text. The binding exists only
 * between onCreateView and onDestroyView. onResume hands the list to the toolbar interaction, and
 * onPause releases the interaction.
 */
package profile

import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.databinding.FragmentTicketDetailBinding as LayoutBinding
import app.db.persistent.toMediatorLiveData
import app.mypage.adapter.TicketAdapter
import app.ui.support.observeLiveData
import app.viewmodel.RankingViewModel
import app.viewmodel.RankingViewModelFactory
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation

class TicketDetailFragment : BaseToolbarFragment() {

    override val displayMode = 3

    /**
     * Non-null only while the view exists. onResume, onViewCreated and TicketDetailUpdater
     * dereference it with !!, so they must run inside that window.
     */
    var binding: LayoutBinding? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RankingViewModel

    /**
     * Created with the fragment and invoked once for each ranking list value.
     */
    private val ticketUpdater = TicketDetailUpdater(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ticket_detail, container, false)

        // Binds the layout; the first missing view is reported by its resource name
        var vId = R.id.owned_ticket_label
        // Some found views are kept for the binding. The rest are only checked for presence and
        // then dropped.
        if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
            vId = R.id.ticket_detail_group
            val viewGroup = ViewBindings.findChildViewById<Group>(view, vId)
            if (viewGroup != null) {
                vId = R.id.ticket_detail_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, vId)
                if (recyclerView != null) {
                    vId = R.id.ticket_detail_scroll_view
                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, vId)
                    if (scrollView != null) {
                        vId = R.id.ticket_detail_divider
                        val dividerView = ViewBindings.findChildViewById<View>(view, vId)
                        if (dividerView != null) {
                            vId = R.id.ticket_detail_text1
                            if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                vId = R.id.ticket_detail_text2
                                if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                    vId = R.id.ticket_detail_text3
                                    if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                        vId = R.id.ticket_detail_image
                                        if (ViewBindings.findChildViewById<ImageView>(view, vId) != null) {
                                            vId = R.id.ticket_guidance_icon
                                            val sharedElementView = ViewBindings.findChildViewById<View>(view, vId)
                                            if (sharedElementView != null) {
                                                // The guidance icon is cast to ImageView, so a view
                                                // of another type under that id throws
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                sharedElementView as ImageView
                                                vId = R.id.ticket_detail_text4
                                                if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                                    vId = R.id.ticket_detail_guidance
                                                    val guidanceTextView =
                                                        ViewBindings.findChildViewById<TextView>(view, vId)
                                                    if (guidanceTextView != null) {
                                                        vId = R.id.ticket_detail_text5
                                                        if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                                            vId = R.id.ticket_detail_text6
                                                            if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                                                vId = R.id.ticket_guidance_note
                                                                if (ViewBindings.findChildViewById<TextView>(view, vId) != null) {
                                                                    // The root must be a ConstraintLayout; any other
                                                                    // root type throws ClassCastException.
                                                                    val layout = view as ConstraintLayout
                                                                    // Only the root, group, recycler view, scroll view,
                                                                    // divider and guidance text from the lookups reach
                                                                    // the binding.
                                                                    binding = LayoutBinding(
                                                                        layout,
                                                                        viewGroup,
                                                                        recyclerView,
                                                                        scrollView,
                                                                        dividerView,
                                                                        guidanceTextView,
                                                                        4
                                                                    )
                                                                    return layout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and vId then holds that view's id. For
        // example, if the recycler view is missing, the message ends with its resource name.
        val resourceName = view.resources.getResourceName(vId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held. Any callback that reads binding!! after this
        // throws.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the interaction is released on pause and given the list again on
        // resume.
        interaction?.release()
    }

    override fun onResume() {
        super.onResume()
        interaction?.let {
            // Passes the binding's cache view to the interaction, together with 0 and 6.
            Navigation.trackRecyclerView(it, binding!!.cache, 0, 6)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        interaction?.setTitle(resources.getString(R.string.toolbar_title_ticket_detail))

        binding!!.apply {
            // Starts with an empty list, so no rows show until TicketDetailUpdater supplies items.
            // The updater finds this adapter by its type.
            cache.adapter = TicketAdapter().apply { items = listOf() }
        }

        // Created through RankingViewModelFactory and scoped to this fragment, so the view model
        // outlives a view recreation but not the fragment.
        viewModel = ViewModelProvider(this, RankingViewModelFactory()).get(RankingViewModel::class.java)
        // The load starts before the ranking list observer below is attached.
        viewModel.titleSource.loadUnreadNotices(true)
        viewModel.sessionSource.observe(viewModel.titleSource.privacyLiveData.toMediatorLiveData())

        // Each value is cast to Ticket before the update; a value of another type throws
        // ClassCastException.
        viewModel.rankingList.observeLiveData(
            viewLifecycleOwner,
            { ticket -> ticketUpdater(ticket as Ticket) },
        )
    }
}
