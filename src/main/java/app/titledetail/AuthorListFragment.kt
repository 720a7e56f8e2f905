/*
 * Shows the string array passed in the "authors" argument as a scrolling list, with the toolbar
 * titled for authors. The layout is inflated by hand, and its recycler view is found and wrapped
 * in a binding that lives from onCreateView until onDestroyView; every `binding!!` relies on being
 * called inside that window. onViewCreated fills a StringAdapter and sends item clicks to
 * AuthorItemClickAction. onResume registers the recycler view with Navigation.trackRecyclerView
 * through the interaction, and onPause calls release on that interaction.
 */
package app.titledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.data.FragmentTitleDetailListBinding
import app.ui.list.StringAdapter
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation

class AuthorListFragment : BaseToolbarFragment() {

    private var binding: FragmentTitleDetailListBinding? = null

    /**
     * Fixed value returned by displayMode; nothing in this class changes it.
     */
    private val mMode = 3

    override val displayMode: Int
        get() = mMode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Author list layout and its recycler view
        val view = inflater.inflate(R.layout.fragment_author_list, container, false)
        val layout = view as ConstraintLayout
        // The lookup searches the root's children, so a layout without this id yields null here
        // rather than a crash later.
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.author_list_recycler_view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.author_list_recycler_view)
            // The resource name rather than the raw integer id goes into the message, so the
            // missing view is readable in a crash report.
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = FragmentTitleDetailListBinding(layout, recyclerView, 0)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the adapter is no longer
        // attached to a view hierarchy that is being torn down.
        binding!!.authorListRecyclerView.adapter = null
        binding = null
    }


    override fun onPause() {
        super.onPause()
        interaction?.release()
    }

    override fun onResume() {
        super.onResume()
        // Registration is skipped when there is no interaction, matching the null-safe release in
        // onPause.
        interaction?.let {
            Navigation.trackRecyclerView(
                it,
                binding!!.authorListRecyclerView,
                0,
                6
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        interaction?.apply {
            // Toolbar title for the author list
            applyTitle(getString(R.string.toolbar_title_author_list))
        }

        val binding = binding!!
        // A null arguments bundle or a missing "authors" key both give an empty list, not a crash.
        val adapter = StringAdapter(arguments?.getStringArray("authors")?.toList() ?: emptyList())
        adapter.clickListener = { AuthorItemClickAction(this, 0).invoke(it) }
        binding.authorListRecyclerView.adapter = adapter
    }
}
