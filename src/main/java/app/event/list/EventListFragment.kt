/*
 * Hosts the paged event list: the view model's events reach the adapter through an update handler,
 * and a RecyclerView built in onCreateView shows them. The view model and its observer are set up
 * once in onCreate. The binding lives only from onCreateView to onDestroyView, so onViewCreated
 * and onResume, which use binding!!, must run inside that span. The adapter outlives the view and
 * is reused when the view is created again.
 */
package app.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEvent
import app.ui.support.observeLiveData
import app.viewmodel.EventListViewModel
import app.viewmodel.EventListViewModelFactory
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.event.fragments.EventLayoutManager as EventFragmentSetUpRecyclerView
import ui.eventlist.EventListAdapter
import ui.eventlist.FragmentEventListBinding

class EventListFragment : BaseToolbarFragment() {

    // Bindings
    var binding: FragmentEventListBinding? = null

    // ViewModel
    lateinit var eventListViewModel: EventListViewModel

    /** The view model under the name the list's loaders read. */
    val viewModel: EventListViewModel
        get() = eventListViewModel

    // Adapter
    var listAdapter: EventListAdapter? = null

    override val displayMode: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mode 0 makes the handler replace the adapter's items, and an update that arrives while
        // listAdapter is still null is ignored.
        eventListViewModel = ViewModelProvider(this, EventListViewModelFactory()).get(EventListViewModel::class.java)

        // Observe LiveData
        eventListViewModel.eventsLive.observeLiveData(
            this@EventListFragment,
            EventUpdateHandler(this@EventListFragment, 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_events, container, false)
        // A missing recycler view fails at once with a NullPointerException that names the
        // resource, and the root must be a ConstraintLayout or the cast below throws.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.event_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.event_recycler_view)
            )
        val root = view as ConstraintLayout
        binding = FragmentEventListBinding(root, recyclerView, 0)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; a binding!! between here and the next
        // onCreateView would throw.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        interaction?.run {
            clearScrollListener()
        }
    }

    override fun onResume() {
        super.onResume()
        interaction?.run {
            // The tracker registered here is removed by clearScrollListener in onPause, which
            // keeps the two calls paired; both are skipped when interaction is null.
            Navigation.trackRecyclerView(this, binding!!.eventRecyclerView, R.dimen.event_list_top_margin, 2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Toolbar Title
        interaction?.run {
            setTitle(getString(R.string.top_header_text_event))
        }

        // EventList Adapter
        listAdapter?.run {
            // An adapter kept from an earlier view only needs the new view's lifecycle owner.
            // Otherwise a new one is built with the item click, load-next and paging settings and
            // stored in listAdapter.
            lifecycleOwner = viewLifecycleOwner
        } ?: EventListAdapter().apply {

            lifecycleOwner = viewLifecycleOwner

            // Mode 1 makes the handler open the clicked event's page (EventUrlResolver.postEvent) and log the click.
            onItemClick = EventUpdateHandler(this@EventListFragment, 1)

            onLoadNext = EventLoadNextAction(this@EventListFragment)

            loadThreshold = 2
            pageSize = 20

            listAdapter = this
        }

        binding!!.eventRecyclerView.run {
            adapter = listAdapter
            layoutManager = EventFragmentSetUpRecyclerView(this@EventListFragment)
        }

        BaseToolbarFragment.setUpHeader(this, 5)
        trackEvent(AnalyticsEvent.SV_EVENT_TOP, null)
    }
}
