/*
 * Shows one tab of an episode's comments, chosen by the ordinal of commentType: 0 inflates the
 * primary layout and 1 the secondary, each with an empty-text view and a RecyclerView. Once the
 * view exists, onViewCreated fetches the shared TitleCommentViewModel, observes its results and
 * turns events on disposables into throttled reloads. loadComments and loadCommentSummary send
 * network requests whose answers reach CommentLoadCallback under different codes. setupCommentList
 * fills the list and wires row actions and dialog results back to this fragment. Both bindings
 * exist only between onCreateView and onDestroyView.
 */
package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.createUnsafeLazy
import app.data.history.FeatureFlag
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.EpisodeCommentLatestCall
import app.repository.GetEpisodeCommentLikesCall
import app.repository.ResponseMapper3
import androidx.arch.core.util.Function
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.db.persistent.switchMap
import com.calvotor.mage2.R
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.sort.SortOrder
import app.ui.support.observeLiveData
import app.ui.support.observeLiveDataOnce
import app.viewmodel.SettingsViewModelFactory
import app.viewmodel.TitleCommentViewModel
import app.webview.AbstractScreenFragment
import com.calvotor.mage2.generated.model.EpisodeComment
import java.util.Objects
import java.util.concurrent.TimeUnit

class CommentListFragment : AbstractScreenFragment() {
    /**
     * Only the binding matching commentType is set; the other stays null, and both are cleared in
     * onDestroyView.
     */
    var primaryBinding: CommentListBinding? = null
    var secondaryBinding: CommentListSecondaryBinding? = null

    lateinit var viewModel: TitleCommentViewModel

    /**
     * Set by loadComments before its request goes out.
     */
    var initialLoadStarted = false
    var pendingCommentId: Int? = null

    val viewMode: Int = 2
    /**
     * Holds the value built by CommentListFragmentAction with code 0; episodeId casts it to
     * Number, so any other type throws ClassCastException.
     */
    val episodeIdLazy = createUnsafeLazy(CommentListFragmentAction(this, 0))
    val commentTypeLazy = createUnsafeLazy(CommentListFragmentAction(this, 4))

    init {
        createUnsafeLazy(CommentListFragmentAction(this, 5))
    }

    val reportReasonsLazy = createUnsafeLazy(CommentListFragmentAction(this, 2))
    val featureStateLazy = createUnsafeLazy(CommentListFragmentAction(this, 3))
    /**
     * Used as an event stream, not as a disposal container: each Unit emitted requests a reload,
     * and onViewCreated subscribes to it with a throttle.
     */
    val disposables = PublishSubject.create<Unit>()

    /** The report reasons (the share texts: title, post text, url). */
    @Suppress("UNCHECKED_CAST")
    val reportReasons: Lazy<Array<String>> get() = reportReasonsLazy as Lazy<Array<String>>

    /** The two tabs' bindings under the names the load callbacks use. */
    val bindingPopularity get() = primaryBinding
    val bindingNewest get() = secondaryBinding

    fun setupCommentList(items: Array<EpisodeComment>, view: RecyclerView) = setupCommentList(this, items, view)

    fun updateViewState() = updateViewState(this)

    val episodeId: Int
        get() = (episodeIdLazy.value as Number).toInt()

    val commentType: SortOrder
        get() = commentTypeLazy.value as SortOrder

    override val displayMode: Int
        get() = viewMode

    override val isToolbarVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Ordinals 0 and 1 pick the layout; any other ordinal throws NoWhenBranchMatchedException,
        // so commentType must be one of the first two constants.
        return when (commentType.ordinal) {
            0 -> {
                val view = inflater.inflate(R.layout.fragment_comment_list, container, false)
                val layout = view as ConstraintLayout
                // id is reassigned before each lookup so the exception names the first view found
                // missing: if comment_empty_text is absent, the message names it and the
                // RecyclerView is never searched.
                var id = R.id.comment_empty_text
                val emptyText = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyText != null) {
                    id = R.id.comment_recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        val binding = CommentListBinding(layout, emptyText, recyclerView)
                        primaryBinding = binding
                        return binding.root
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                val view = inflater.inflate(R.layout.fragment_comment_list_secondary, container, false)
                val layout = view as ConstraintLayout
                var id = R.id.comment_empty_text_secondary
                val emptyText = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyText != null) {
                    id = R.id.comment_recycler_view_secondary
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        val binding = CommentListSecondaryBinding(layout, emptyText, recyclerView)
                        secondaryBinding = binding
                        return binding.root
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The store owner comes from TitleCommentViewModel.storeOwner() rather than from this
        // fragment, so every caller using that owner gets the same instance.
        viewModel = ViewModelProvider(TitleCommentViewModel.storeOwner(), SettingsViewModelFactory())
            .get(TitleCommentViewModel::class.java)
        viewModel.commentResults.observeLiveData(viewLifecycleOwner, CommentLoadCallback(this, 5))
        val unit = TimeUnit.MILLISECONDS
        // Events on disposables (a comment hidden) pass a 1000 ms throttle, the first of each
        // second, and reload this tab.
        val observer = disposables.throttleFirst(1000L, unit, Schedulers.computation())
            .subscribe({ viewModel.commentLiveData.value = commentType }, IgnoreErrorConsumer)
        // Each new view subscribes afresh. Disposing when its lifecycle is destroyed stops an old
        // subscription from writing commentLiveData for a view that no longer exists.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = observer.dispose()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the non-null assertions in updateViewState throw, so it must only run while
        // a view exists.
        primaryBinding = null
        secondaryBinding = null
    }

    fun loadComments() {
        initialLoadStarted = true
        // The answer is observed once on the view lifecycle and passed to CommentLoadCallback with
        // code 0.
        val data = NetworkManager.request(EpisodeCommentLatestCall(episodeId, 0, null) as suspend () -> Any?, ResponseMapper3.LATEST_COMMENTS)
        data.observeOnce(viewLifecycleOwner, CommentLoadCallback(this, 0))
    }

    fun loadCommentSummary() {
        val data = NetworkManager.request(GetEpisodeCommentLikesCall(episodeId, null) as suspend () -> Any?, ResponseMapper3.COMMENT_LIKES)
        // The same LiveData goes to titleRepository and, through a switchMap whose Function
        // returns its input unchanged, is observed once by CommentLoadCallback with code 2.
        viewModel.titleRepository.requestInto(data.toMediatorLiveData())
        data.switchMap(Function<Any?, Any?> { it })
            .observeLiveDataOnce(viewLifecycleOwner, CommentLoadCallback(this, 2))
    }

    companion object {
        @JvmStatic
        fun setupCommentList(
            fragment: CommentListFragment,
            items: Array<EpisodeComment>,
            view: RecyclerView
        ) {
            // Reporting is offered only when the feature flag is ENABLED and at least one reason
            // exists; ENABLED with an empty array still gives false.
            val reportEnabled = (fragment.featureStateLazy.value as FeatureFlag) == FeatureFlag.ENABLED &&
                (fragment.reportReasonsLazy.value as Array<String>).isNotEmpty()
            // The adapter gets a new ArrayList holding the array's elements, so adding or removing
            // entries in that list leaves items unchanged.
            view.adapter = CommentRecyclerViewAdapter(
                fragment,
                arrayListOf(*items),
                fragment.viewModel,
                reportEnabled
            )
            view.layoutManager = LinearLayoutManager(fragment.context)
            // addOnScrollListener appends, so every call of this method adds one more listener to
            // the same RecyclerView.
            view.addOnScrollListener(CommentScrollListener(fragment))
            (view.adapter as CommentRecyclerViewAdapter).onLikeClick =
                CommentActionCallback(fragment, 0)
            (view.adapter as CommentRecyclerViewAdapter).onShareClick =
                CommentActionCallback(fragment, 1)
            (view.adapter as CommentRecyclerViewAdapter).onBalloonClick =
                CommentListFragmentAction(fragment, 1)
            // The three listeners on childFragmentManager, codes 0 to 2, follow the view lifecycle
            // and are dropped with the view; registering a key again replaces its earlier
            // listener.
            fragment.childFragmentManager.setFragmentResultListener(
                "requestKeyMoreDialog",
                fragment.viewLifecycleOwner,
                CommentMenuResultListener(fragment, 0)
            )
            fragment.childFragmentManager.setFragmentResultListener(
                "requestKeyConfirmInvisibleDialog",
                fragment.viewLifecycleOwner,
                CommentMenuResultListener(fragment, 1)
            )
            fragment.childFragmentManager.setFragmentResultListener(
                "requestKeyConfirmReportDialog",
                fragment.viewLifecycleOwner,
                CommentMenuResultListener(fragment, 2)
            )
        }

        /**
         * Asserts that the current tab's binding is non-null, so it must run between onCreateView
         * and onDestroyView or it throws NullPointerException.
         */
        @JvmStatic
        fun updateViewState(fragment: CommentListFragment) {
            // The first child is hidden and the second
            // shown. Ordinals other than 0 and 1 change nothing.
            when (fragment.commentType.ordinal) {
                0 -> {
                    fragment.primaryBinding!!.dependency.visibility = View.GONE
                    fragment.primaryBinding!!.provider.visibility =
                        View.VISIBLE
                }
                1 -> {
                    fragment.secondaryBinding!!.defaultValue.visibility = View.GONE
                    fragment.secondaryBinding!!.urlOrTag.visibility =
                        View.VISIBLE
                }
            }
        }
    }
}
