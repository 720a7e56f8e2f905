/*
 * Shows the screen for writing a comment on an episode. It inflates the layout and binds the views
 * by hand, then loads post info for the episode over the network. It also wires the text field,
 * the post and cancel buttons, the dialog results, the profile row and the back key. The binding
 * exists only between onCreateView and onDestroyView, so every handler that reads it depends on
 * the view being alive. Leaving with non-blank text, from either the back key or a toolbar button,
 * opens a confirmation dialog instead of navigating back.
 */
package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.sort.ComposeBaseFragment
import bindings.PostCommentIncludeBinding
import com.calvotor.mage2.R
import app.ads2.createUnsafeLazy
import databinding.CommentBinding
import app.dialog.BackConfirmDialogFragment
import app.webview.BaseToolbarFragment
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.ResponseMapper3.postInfo as EpisodeCommentPostInfoMapper
import app.repository.GetEpisodeCommentPostInfoCall
import text.StringUtils
import app.viewmodel.SettingsViewModelFactory
import app.viewmodel.TitleCommentViewModel
import androidx.activity.OnBackPressedCallback

class PostCommentFragment : ComposeBaseFragment() {
    /**
     * This is set in onCreateView and cleared in onDestroyView. Reading binding outside that
     * window throws through the !! operator.
     */
    var _binding: CommentBinding? = null
    val binding get() = _binding!!

    /**
     * The view model is assigned in onViewCreated and is scoped to the owner returned by
     * TitleCommentViewModel.storeOwner(), not to this fragment.
     */
    lateinit var viewModel: TitleCommentViewModel
    var commentTitle: String? = null
    var commentBody: String? = null
    /**
     * Both toolbarType and contentType are fixed values. screenToolbarType and screenContentType
     * return them unchanged.
     */
    override val toolbarType: Int
        get() = 2
    private val contentType: Int
        get() = 3
    @Suppress("UNCHECKED_CAST")
    val episodeId = createUnsafeLazy(CommentArgumentProvider(this, 0)) as Lazy<Int>
    val titleText = createUnsafeLazy(CommentArgumentProvider(this, 1)) as Lazy<String>
    /** The title id, which the post events carry. */
    val commentHint = createUnsafeLazy(CommentArgumentProvider(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_comment, container, false)
        // 見つからなかったビューのIDをエラーメッセージに使う
        var id = R.id.post_comment_title_label
        // The id variable is updated before each lookup. When a view is missing, the block returns
        // null, and the exception below names the resource of exactly that view.
        val newBinding = run bind@{
            val titleLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_episode_label
            val episodeLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_notice_label
            val noticeLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_icon_image
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.post_comment_cancel_button
            val cancelButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind null
            id = R.id.post_comment_post_button
            val postButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_content
            // The content layout is only checked for presence, because the result is discarded and
            // CommentBinding receives no argument for it.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = R.id.post_comment_count_text
            val countText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_guide_label
            val guideLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_separator
            val separator = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.post_comment_rule_label
            val ruleLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.post_comment_include
            val includeView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            // The included layout is bound only after its root view has been found.
            val includeBinding = PostCommentIncludeBinding.bind(includeView)
            id = R.id.post_comment_text
            val postCommentText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind null
            // The root view is cast to NestedScrollView, so the layout's root must be that type or
            // the cast throws.
            CommentBinding(
                view as NestedScrollView, titleLabel, episodeLabel, noticeLabel, iconImage, cancelButton,
                postButton, countText, guideLabel, separator, ruleLabel, includeBinding, postCommentText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        _binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = SettingsViewModelFactory()
        // A new factory is built on each view creation. The provider returns the same view model
        // for as long as that store holds it.
        viewModel = ViewModelProvider(TitleCommentViewModel.storeOwner(), factory).get(TitleCommentViewModel::class.java)

        interaction?.setTitle(titleText.value)

        // The request's LiveData is registered with loadingMonitor as a mediator. It is then
        // observed once, tied to viewLifecycleOwner, so only the first result reaches
        // PostCommentObserver.
        val liveData = NetworkManager.request(GetEpisodeCommentPostInfoCall(episodeId.value, null) as suspend () -> Any?, EpisodeCommentPostInfoMapper)
        viewModel.loadingMonitor.add(liveData.toMediatorLiveData())
        liveData.observeOnce(viewLifecycleOwner, PostCommentObserver(this, 0))

        // コメント本文の入力
        binding.postCommentText.run {
            // The watcher receives the fragment itself. The counter set just below starts at 0 of
            // 280 before any input.
            addTextChangedListener(PostCommentTextWatcher(this@PostCommentFragment))
        }

        // 文字数カウントの初期表示
        binding.countText.text = String.format(getString(R.string.post_comment_count), 0, 280)

        // 投稿ボタン
        binding.postButton.setOnClickListener(PostCommentClickListener(this, 0))

        // キャンセルボタン
        binding.cancelButton.setOnClickListener(PostCommentClickListener(this, 1))

        // 確認ダイアログの結果受取
        childFragmentManager.setFragmentResultListener("requestKeyConfirmDialog", viewLifecycleOwner, PostCommentResultListener(this, 0))

        // 確認ダイアログの結果受取
        childFragmentManager.setFragmentResultListener("requestKeyBackConfirmDialog", viewLifecycleOwner, PostCommentResultListener(this, 1))

        // The row under the text opens the profile form (nickname and icon).
        binding.profileTransitionView.setOnClickListener(CommentClickListener(this, 0))
        // A draft is not dropped silently by the back key either.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is enabled from construction and registered with viewLifecycleOwner.
            // While the view exists, every back press goes through onBackKeyPressed instead of the
            // default handling.
            override fun handleOnBackPressed() = onBackKeyPressed()
        })

        // The screen is tracked only after all listeners are wired, using the fixed value 59.
        BaseToolbarFragment.trackScreen(this, 59)
    }

    /**
     * Both overrides delegate to the public helpers below, so display mode is contentType and
     * bottom navigation is always reported as hidden.
     */
    override val displayMode: Int
        get() = screenContentType()

    override val isBottomNavigationVisible: Boolean
        get() = isBottomBarVisible()

    fun screenContentType(): Int {
        return contentType
    }

    fun screenToolbarType(): Int {
        return toolbarType
    }

    fun isBottomBarVisible(): Boolean {
        return false
    }

    /**
     * When the text is not blank according to StringUtils.isBlank, the confirmation dialog is
     * shown, tagged with this class's simple name. Otherwise the screen navigates back.
     */
    fun onBackKeyPressed() {
        val commentText = binding.postCommentText.text
        if (!StringUtils.isBlank(commentText)) {
            // 確認ダイアログを表示
            BackConfirmDialogFragment().show(childFragmentManager, PostCommentFragment::class.java.simpleName)
        } else {
            // Because interaction is nullable, nothing happens when no interaction is attached.
            interaction?.navigateBack()
        }
    }

    /**
     * toolBarButtonType is not read, so every toolbar button makes the same choice as the back
     * key.
     */
    override fun handleToolbarButton(toolBarButtonType: Int): Boolean {
        if (!StringUtils.isBlank(binding.postCommentText.text)) {
            // 確認ダイアログを表示
            BackConfirmDialogFragment().show(childFragmentManager, PostCommentFragment::class.java.simpleName)
        } else {
            // 戻す処理
            interaction?.navigateBack()
        }

        // The result is false on both branches.
        return (false)
    }
}
