/*
 * Shows an episode's comments: a Compose title bar with the comment count, then two pager tabs
 * built once the comment response arrives. onViewCreated gets a TitleCommentViewModel from a
 * shared store owner, requests the comments, and passes setupTabs to the observer as its callback.
 * The view model outlives the view, so onDestroyView resets its refresh flags and onDestroy clears
 * the shared state. The empty and content views change only through updateContentVisibility and
 * hideContentViews, which outside code reaches through the two lambda fields.
 */
package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.ads2.createUnsafeLazy
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.EpisodeCommentsRequest
import app.repository.ResponseMapper3
import app.sort.ComposeBaseFragment
import app.data.history.FeatureFlag
import app.webview.BaseToolbarFragment.Companion.trackScreen
import com.google.android.material.tabs.TabLayoutMediator
import ui.ranking.TabSelectionListener
import app.viewmodel.SettingsViewModelFactory
import app.viewmodel.TitleCommentViewModel
import analytics.AnalyticsEvent
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentEpisodeCommentBinding

class EpisodeCommentFragment : ComposeBaseFragment() {
    private var _binding: FragmentEpisodeCommentBinding? = null
    private val binding get() = _binding!!
    override val displayMode: Int = 2
    override val isToolbarVisible: Boolean get() = false
    override val menuLayout: Int get() = spanCount

    lateinit var viewModel: TitleCommentViewModel
    /**
     * Arguments are read on first access; a missing int key gives 0, and the missing strings below
     * become the empty string.
     */
    private val episodeId by createUnsafeLazy { requireArguments().getInt("episode_id") }
    private val titleId by createUnsafeLazy { requireArguments().getInt("title_id") }
    private val commentCount by createUnsafeLazy { requireArguments().getInt("commentCount") }

    private val toolbarTitle by createUnsafeLazy { requireArguments().getString("episode_title") ?: "" }
    private val fallbackText by createUnsafeLazy { requireArguments().getString("fallbackText") ?: "" }
    private val fallbackId by createUnsafeLazy { requireArguments().getInt("fallbackId") }

    /**
     * Let objects holding this fragment reach the private visibility methods; both use the view
     * binding, so they may only run while the view exists.
     */
    val onHideContent: () -> Unit = { hideContentViews() }
    val onUpdateContent: (Boolean) -> Unit = { showEmpty -> updateContentVisibility(showEmpty) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEpisodeCommentBinding.inflate(inflater, container, false)
        binding.composeViewToolbar.apply {
            // The composition is disposed with the view tree's lifecycle, matching the binding
            // that onDestroyView drops.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Column(
                    modifier = Modifier
                        .background(color = Color(0xFFEEEEEE))
                        .fillMaxSize()
                ) {

                    // Because it is weighted, the black spacer takes the column height the title
                    // does not use, which pushes the title to the bottom.
                    Spacer(
                        modifier = Modifier
                            .background(color = Color.Black)
                            .windowInsetsTopHeight(WindowInsets.systemBars)
                            .fillMaxWidth()
                            .weight(1f)

                    )
                    // The count is appended only when it is positive: 12 gives the label followed
                    // by 12, and 0 gives the label alone.
                    Text(
                        text = if (commentCount > 0) {
                            "${getString(R.string.bookmark_screen_comment)} $commentCount"
                        } else {
                            "${getString(R.string.bookmark_screen_comment)}"
                        },
                        style = MaterialTheme.typography.titleMedium,
                        color = Color(0xFFF5F5F5),
                        fontSize = 16.sp,
                        modifier = Modifier.offset(x = (-33).dp, y = (-1).dp)
                    )
                }
            }
        }

        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared state's store before dropping the reference to it.
        TitleCommentViewModel.sharedState?.store?.clear()
        TitleCommentViewModel.sharedState = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives this view, so its flags are reset here; otherwise a new view
        // would start in the old refreshing state.
        viewModel.hasMore = false
        viewModel.isRefreshing.value = false
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A provider with this owner returns the same TitleCommentViewModel to every caller using
        // that owner, so state set here is seen elsewhere.
        viewModel = ViewModelProvider(
            TitleCommentViewModel.defaultInstance.storeOwner(),
            SettingsViewModelFactory()
        )[TitleCommentViewModel::class.java]
        interaction?.setToolbarTitle(toolbarTitle)

        // Fetch this episode's comments and hand the result to the view model
        val onCommentsLoaded: () -> Unit = { setupTabs() }
        val episodeComments = NetworkManager.request(
            EpisodeCommentsRequest(episodeId, null) as suspend () -> Any?,
            ResponseMapper3.episodeComments
        )
        viewModel.loadingTracker.track(episodeComments.toMediatorLiveData())
        episodeComments.observeOnce(
            viewLifecycleOwner,
            EpisodeShareObserver(viewModel, onCommentsLoaded)
        )
        trackScreen(this, 58)
        trackEvent(
            AnalyticsEvent.COMMENT_TOP,
            mapOf("title" to titleId, "episode" to episodeId)
        )
        // Each completedPostComment result from the comment form reloads the comments.
        setFragmentResultListener("completedPostComment") { _, _ ->
            viewModel.refreshComments()
        }
    }

    /**
     * The two comment tabs (popular, newest) once the episode's share texts are known, which the
     * tabs share a comment with; the button below them opens the comment form.
     */
    fun setupTabs() {
        val share = viewModel.titleShare
        // With no share data the tabs get an empty array; otherwise they get exactly three entries
        // in the order name, post text, URL.
        val shareTexts = if (share == null) arrayOf() else arrayOf(share.titleName, share.twitterPostText, share.url)
        // The argument code, 1 when absent, picks the FeatureFlag with that code; a code that
        // matches none falls back to ENABLED.
        val singleSale = FeatureFlag.values().firstOrNull { it.code == requireArguments().getInt("single_sale_enabled", 1) } ?: FeatureFlag.ENABLED
        binding.viewPager.adapter = EpisodeDetailPagerAdapter(this, episodeId, titleId, shareTexts, singleSale)
        binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        // Position 0 is labelled popular and every other position newest.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.comment_tab_popular else R.string.comment_tab_newest)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 2))
        binding.commentPostButton.setOnClickListener {
            val form = PostCommentFragment()
            // The form gets a copy of this fragment's arguments, so the episode and title ids
            // carry over and its changes do not touch these.
            form.arguments = Bundle(requireArguments())
            interaction?.showFragment(form)
        }
    }

    /**
     * Hides all five views including the dividers, unlike the refreshing path of
     * updateContentVisibility.
     */
    private fun hideContentViews() {
        binding.apply {
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
            dividerTop.visibility = View.GONE
            centeredTextView.visibility = View.GONE
            dividerBottom.visibility = View.GONE
        }
    }

    private val spanCount = 3
    /**
     * When not refreshing, showEmpty true shows the centered message with both dividers, and false
     * shows the image and text with both dividers.
     */
    fun updateContentVisibility(showEmpty: Boolean) {
        if (viewModel.isRefreshing.value) {
            // While refreshing only the content views are hidden; the dividers keep their state
            binding.apply {
                imageView.visibility = View.GONE
                textView.visibility = View.GONE
                centeredTextView.visibility = View.GONE
            }
            return
        }
        binding.apply {
            if (showEmpty) {
                imageView.visibility = View.GONE
                textView.visibility = View.GONE
                centeredTextView.visibility = View.VISIBLE
                dividerTop.visibility = View.VISIBLE
                dividerBottom.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                dividerTop.visibility = View.VISIBLE
                dividerBottom.visibility = View.VISIBLE
                centeredTextView.visibility = View.GONE
            }
        }
    }
}
