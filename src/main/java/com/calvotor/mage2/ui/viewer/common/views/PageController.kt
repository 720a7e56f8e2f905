/*
 * Custom ConstraintLayout that inflates the viewer's page-control overlay, binds its child views
 * once in init, and exposes properties whose setters push values straight into those views. Page
 * position has two channels: the internal page values drive a reversed SeekBar, and the display
 * values drive the center indicator. Taps go to PageControllerButtonListener instances, slider
 * moves go to PageSeekBarListener, and the share tap goes to the onButtonClicked callback. Every
 * setter and method reaches the views through binding, which is valid only after init finishes.
 * The comment and table-of-contents methods both write the same four comment views, so the last
 * call made decides whether those views are visible.
 */
package com.calvotor.mage2.ui.viewer.common.views

import analytics.getStringSetting
import analytics.SettingState
import android.content.res.Resources
import android.util.TypedValue
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.RoundedSurfaceContent
import java.text.NumberFormat
import app.dialog2.EpisodeListAdapter
import app.dialog2.PageControllerButtonListener
import app.dialog2.PageSeekBarListener
import app.dialog2.SpacingItemDecoration
import app.dialog2.ViewerAnimationListener
import app.dialog2.ViewerMenuType
import app.viewer3.MagazineEpisodeData
import viewercontrols.ViewerDirectionIcon
import app.data.history.Orientation

/**
 * The constructor takes a non-null AttributeSet, so creating this view from code also needs an
 * attribute set.
 */
class PageController(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * 内部パラメータとしての現在ページ
     */
    var internalCurrentPage = 0
        set(value) {
            field = value
            // Maps a 1-based page onto a slider whose progress runs backwards. With
            // internalPageCount 10 (max 9), page 1 gives progress 9 and page 10 gives progress 0.
            // Set internalPageCount first, because this mapping reads the current max and is not
            // redone if max changes later.
            val progress = binding.viewerPageControllerPageSlider.max - value + 1
            // Writes only when the value differs, so setting the same page again leaves the
            // SeekBar untouched.
            if (binding.viewerPageControllerPageSlider.progress != progress) {
                binding.viewerPageControllerPageSlider.progress = progress
            }
        }

    /**
     * 表示パラメータとしての現在ページ
     */
    var displayCurrentPage = 0
        set(value) {
            field = value
            // Forwards the value only to the center indicator and leaves the slider alone, so the
            // displayed page can differ from the internal page.
            binding.viewerPageControllerCenterIndicator.displayCurrentPage = value
        }

    /**
     * 内部パラメータとしてのページ数
     */
    var internalPageCount = 0
        set(value) {
            field = value
            // Max is the count minus one, so the positions run from 0 to count-1. For example, a
            // count of 1 gives a single position at 0.
            binding.viewerPageControllerPageSlider.max = field - 1
        }

    /**
     * 表示パラメータとしてのページ数
     */
    var displayPageCount = 0
        set(value) {
            field = value
            binding.viewerPageControllerCenterIndicator.displayPageCount = value
        }

    var checkedAutoPointButton: Boolean = false
        set(value) {
            field = value

            // Keeps the selected state and the on/off label in step with the flag, so the button's
            // look always matches its value.
            if (value) {
                binding.viewerPageControllerAutoPointButton.isSelected = true
                binding.viewerPageControllerAutoPointButton.text = resources.getString(R.string.auto_point_on)
            } else {
                binding.viewerPageControllerAutoPointButton.isSelected = false
                binding.viewerPageControllerAutoPointButton.text = resources.getString(R.string.auto_point_off)
            }
        }

    /**
     * エピソードへのコメント数
     */
    var episodeCommentCount = 0
        set(value) {
            field = value
            // Formats with the default locale's digit grouping. For example, 12345 shows as 12,345
            // under an English locale.
            binding.viewerPageControllerEpisodeCommentCount.text = NumberFormat.getNumberInstance().format(value)
        }

    var title = ""
        set(value) {
            field = value
            binding.viewerPageControllerTitle.text = value
        }

    var subTitle = ""
        set(value) {
            field = value
            binding.viewerPageControllerSubTitle.text = value
        }

    /**
     * Within this class only the share button invokes this callback, passing SHARE; while it is
     * null, that tap does nothing.
     */
    var onButtonClicked: ((ViewerMenuType) -> Unit)? = null
    var onSeekBarPageChanged: ((Int) -> Unit)? = null

    // region ページコントローラーの表示・非表示

    /**
     * 画面中央に表示されるインジケーターのVisibility
     */
    var centerIndicatorViewVisibility: Int
        get() = binding.viewerPageControllerCenterIndicator.visibility
        set(value) {
            // These visibility properties have no backing field: the getter and setter go straight
            // to the view, so any View visibility constant is accepted and read back as is.
            binding.viewerPageControllerCenterIndicator.visibility = value
        }
    /**
     * 次ページボタンのVisibility
     */
    var nextButtonVisibility: Int
        get() = binding.viewerPageControllerNextButton.visibility
        set(value) {
            binding.viewerPageControllerNextButton.visibility = value
        }

    /**
     * ページ位置を表すシークバーのVisibility
     */
    var pageSliderVisibility: Int
        get() = binding.viewerPageControllerPageSlider.visibility
        set(value) {
            binding.viewerPageControllerPageSlider.visibility = value
        }

    /**
     * 前ページボタンのVisibility
     */
    var prevButtonVisibility: Int
        get() = binding.viewerPageControllerPrevButton.visibility
        set(value) {
            binding.viewerPageControllerPrevButton.visibility = value
        }

    /**
     * 共有ボタンのEnable
     */
    var shareButtonEnabled: Boolean
        get() = binding.viewerPageControllerShareButton.isEnabled
        set(value) {
            binding.viewerPageControllerShareButton.isEnabled = value
            // Recolors the icon after writing the flag, so the disabled tint always follows the
            // button's enabled state.
            setColorToShareButtonByEnableFlg(value)
        }

    /**
     * 閲覧モードボタンのEnable
     */
    var viewerModeButtonEnabled: Boolean
        get() = binding.viewerPageControllerViewerModeButton.isEnabled
        set(value) {
            binding.viewerPageControllerViewerModeButton.isEnabled = value
            // updateViewerModeButtonColor reads isEnabled from the button itself, so the flag must
            // be written before this call.
            updateViewerModeButtonColor()
        }

    /**
     * trueのとき、次のインジケーターアニメーションはフェードアウトになる
     */
    var reverseNavigation = false

    /**
     * ビューアーの種類
     */
    var viewerDirection: Orientation = Orientation.HORIZONTAL
        set(value) {
            field = value

            // Chooses the icon by ordinal: 1 maps to the horizontal icon and 2 to the vertical
            // icon. Any other ordinal returns early, so the field changes but the icon, label and
            // colors keep their previous values.
            val viewerDirectionIcon = when (value.ordinal) {
                1 -> ViewerDirectionIcon.HORIZONTAL
                2 -> ViewerDirectionIcon.VERTICAL

                else -> return
            }

            val drawable = ResourcesCompat.getDrawable(
                resources,
                viewerDirectionIcon.drawableId,
                null
            )
            binding.viewerPageControllerViewerModeIcon.setImageDrawable(drawable)
            binding.viewerPageControllerViewerModeText.setText(viewerDirectionIcon.labelId)

            // Reapplies the enabled or disabled tint to the newly set icon and label.
            updateViewerModeButtonColor()
        }

    /**
     * インジケーターの表示切り替えに使うアニメーションID
     */
    private val nextIndicatorAnimationId: Int
        get() = if (reverseNavigation) android.R.anim.fade_out else android.R.anim.fade_in

    // region private methods

    private fun setColorToShareButtonByEnableFlg(enable: Boolean) {
        // Reloads the icon on every call before tinting it. SRC_IN then replaces its color with
        // the disabled color while keeping its shape, and a null filter restores the drawable's
        // own colors.
        binding.viewerPageControllerShareIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_share_viewer,
                null
            )
        )
        binding.viewerPageControllerShareIcon.colorFilter = if (!enable) {
            val disableColor = ContextCompat.getColor(this.context, R.color.viewer_icon_disabled)
            PorterDuffColorFilter(disableColor, PorterDuff.Mode.SRC_IN)
        } else {
            null
        }
    }

    // endregion private methods

    // region public methods

    /**
     * 閲覧モードボタンの有効・無効に応じて見た目を変更する
     */
    fun updateViewerModeButtonColor() {
        // 無効のとき：アイコンやテキストが灰色
        if (!binding.viewerPageControllerViewerModeButton.isEnabled) {
            // SRC_IN paints the icon gray within its alpha shape. The else branch clears the
            // filter and restores the active text color.
            binding.viewerPageControllerViewerModeIcon.colorFilter =
                PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            binding.viewerPageControllerViewerModeText.setTextColor(Color.GRAY)
        } else {
            binding.viewerPageControllerViewerModeIcon.colorFilter = null
            binding.viewerPageControllerViewerModeText.setTextColor(ContextCompat.getColor(context, R.color.viewer_mode_text_active))
        }
    }

    /**
     * ページリストを表示する
     */
    fun showPageList(
        listTitle: String,
        pages: Int,
        currentPage: Int,
        episodeItems: List<MagazineEpisodeData>,
        owner: LifecycleOwner,
        onPageSelector: ((MagazineEpisodeData) -> Unit)?
    ) {
        // ページリストのタイトル設定
        binding.viewerPageControllerEpisodeListTitle.text = listTitle

        binding.viewerPageControllerEpisodeList.apply {
            // Sets up a horizontal list. The item spacing is 4dp converted to pixels with the
            // system display metrics; for example, density 2.75 gives 11px, and toInt drops any
            // fraction.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 親から４dpで子をpaddingする
            val paddingPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
            addItemDecoration(SpacingItemDecoration(paddingPixel))
        }

        // The adapter is built with currentPage. The initial scroll below asks the adapter for its
        // selected position rather than using currentPage directly.
        val episodeListAdapter = EpisodeListAdapter(
            episodeItems,
            currentPage,
            owner,
        )
        binding.viewerPageControllerEpisodeList.adapter = episodeListAdapter

        // リスト表示
        binding.viewerPageControllerEpisodeList.visibility = View.VISIBLE

        // 選択中の位置までスクロールする
        binding.viewerPageControllerEpisodeList.scrollToPosition(episodeListAdapter.findSelectedPosition())

        // Episode taps are handed to onPageSelector. Passing null leaves the adapter with a null
        // selection handler.
        episodeListAdapter.onEpisodeSelected = onPageSelector

        // リストのタイトルを表示
        binding.viewerPageControllerEpisodeListTitle.visibility = View.VISIBLE
    }

    /**
     * インジケーターの表示切り替えアニメーションを開始する
     */
    fun showNextIndicator() {
        // Returns before loading anything when enableToShow is false, so no animation starts.
        if (!this.enableToShow)
            return

        // Loads fade_in, or fade_out when reverseNavigation is true, and runs it on the whole
        // controller rather than on a single child view.
        val anim = AnimationUtils.loadAnimation(context, nextIndicatorAnimationId)
        anim.setAnimationListener(ViewerAnimationListener(this, 0))
        startAnimation(anim)
    }

    /**
     * コミック・雑誌形式のビューアの場合はポイント利用ボタンを非表示にする
     */
    fun setComicOrMagazineViewer(isComicOrMagazineViewer: Boolean) {
        if (isComicOrMagazineViewer) {
            binding.viewerPageControllerAutoPointButton.visibility = View.GONE
        } else {
            binding.viewerPageControllerAutoPointButton.visibility = View.VISIBLE
        }
    }

    fun setEpisodeCommentEnabled(enabled: Boolean) {
        // Shows the comment controls only when the value from getStringSetting(8) maps to
        // SettingState.ENABLED.
        when (SettingState.of(getStringSetting(8))) {
            SettingState.ENABLED -> {
                binding.viewerPageControllerEpisodeCommentButton.apply {
                    // Only the button's own visibility is restored here. Count, icon and label
                    // views hidden by an earlier call stay hidden.
                    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
                    this.isEnabled = enabled
                    // A disabled state is shown by dimming the button and its count, icon and
                    // label to half opacity.
                    val alpha = if (enabled) 1.0f else 0.5f
                    this.alpha = alpha
                    binding.viewerPageControllerEpisodeCommentCount.alpha = alpha
                    binding.viewerPageControllerEpisodeCommentIcon.alpha = alpha
                    binding.viewerPageControllerEpisodeCommentLabel.alpha = alpha
                }
            }
            else -> {
                // Any other setting state hides all four comment views, whatever enabled is.
                binding.viewerPageControllerEpisodeCommentButton.visibility = View.GONE
                binding.viewerPageControllerEpisodeCommentCount.visibility = View.GONE
                binding.viewerPageControllerEpisodeCommentIcon.visibility = View.GONE
                binding.viewerPageControllerEpisodeCommentLabel.visibility = View.GONE
            }
        }
    }

    fun setTableOfContentsActive(active: Boolean) {
        // Changes only the enabled state and the icon and text colors. Visibility is handled by
        // setTableOfContentsEnabled.
        binding.viewerPageControllerTableOfContentsButton.isEnabled = active
        if (active) {
            binding.viewerPageControllerTableOfContentsIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.ic_table_of_contents,
                    null
                )
            )
            binding.viewerPageControllerTableOfContentsText.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.row_text
                )
            )
        } else {
            binding.viewerPageControllerTableOfContentsIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.ic_table_of_contents_disabled,
                    null
                )
            )
            binding.viewerPageControllerTableOfContentsText.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.secondary_text
                )
            )
        }
    }

    fun setTableOfContentsEnabled(enabled: Boolean) {
        // Shows the table-of-contents views and hides the comment views, or the reverse. This
        // overrides whatever setEpisodeCommentEnabled set, so the call order decides which views
        // end up visible.
        if (enabled) {
            binding.viewerPageControllerTableOfContentsButton.visibility = View.VISIBLE
            binding.viewerPageControllerTableOfContentsIcon.visibility = View.VISIBLE
            binding.viewerPageControllerTableOfContentsText.visibility = View.VISIBLE

            binding.viewerPageControllerEpisodeCommentButton.visibility = View.GONE
            binding.viewerPageControllerEpisodeCommentCount.visibility = View.GONE
            binding.viewerPageControllerEpisodeCommentIcon.visibility = View.GONE
            binding.viewerPageControllerEpisodeCommentLabel.visibility = View.GONE
        } else {
            binding.viewerPageControllerTableOfContentsButton.visibility = View.GONE
            binding.viewerPageControllerTableOfContentsIcon.visibility = View.GONE
            binding.viewerPageControllerTableOfContentsText.visibility = View.GONE

            binding.viewerPageControllerEpisodeCommentButton.visibility = View.VISIBLE
            binding.viewerPageControllerEpisodeCommentCount.visibility = View.VISIBLE
            binding.viewerPageControllerEpisodeCommentIcon.visibility = View.VISIBLE
            binding.viewerPageControllerEpisodeCommentLabel.visibility = View.VISIBLE
        }
    }

    // endregion public methods

    /**
     * 画面制御用のフラグ。これがfalseの場合、インジケーターは表示されない
     */
    var enableToShow = true
        set(value) {
            // When turning this off while reverseNavigation is set, the fade-out starts before the
            // field is written, so showNextIndicator still sees the old value. If the old value
            // was already false, it returns without animating.
            if (!value && reverseNavigation) {
                showNextIndicator()
            }
            field = value
        }

    /**
     * Null only when a required view is missing, and init throws in that case, so binding's !!
     * cannot fail once construction completes.
     */
    private val _binding: RoundedSurfaceContent?

    private val binding: RoundedSurfaceContent
        get() = _binding!!

    /**
     * Runs after every property initializer above. Those initializers assign backing fields
     * directly without calling the setters, so nothing touches binding before it is set here.
     */
    init {
        // Inflated with attachToRoot false and then added explicitly. The layout's root must be a
        // ConstraintLayout for the cast further down.
        val root = LayoutInflater.from(context).inflate(R.layout.view_viewer_page_controller, this, false)
        addView(root)

        // 見つからなかった場合にエラーとして報告するID
        var id = R.id.viewer_page_controller_auto_point_button
        // id is updated before each lookup, so when a lookup returns null and the block yields
        // null, the exception names the missing view. A view of the wrong type makes the cast
        // throw ClassCastException instead.
        _binding = run bind@{
            val autoPointButton = ViewBindings.findChildViewById<View>(root, id) as Button? ?: return@bind null
            id = R.id.viewer_page_controller_background
            val overlayView = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_center_indicator
            val centerIndicator = ViewBindings.findChildViewById<View>(root, id) as CenterIndicatorView? ?: return@bind null
            id = R.id.viewer_page_controller_close_button
            val closeButton = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_close_icon
            // The close icon is only checked for presence and is not kept in the binding.
            ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_episode_comment_button
            val episodeCommentButton = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_episode_comment_count
            val episodeCommentCount = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_episode_comment_label
            val episodeCommentLabel = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_episode_comment_icon
            val episodeCommentIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_episode_list
            val episodeList = ViewBindings.findChildViewById<View>(root, id) as RecyclerView? ?: return@bind null
            val layout = root as ConstraintLayout
            id = R.id.viewer_page_controller_episode_list_title
            val episodeListTitle = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_viewer_mode_button
            val viewerModeButton = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_viewer_mode_icon
            val viewerModeIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_viewer_mode_text
            val viewerModeText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_next_button
            val nextButton = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_page_slider
            val pageSlider = ViewBindings.findChildViewById<View>(root, id) as SeekBar? ?: return@bind null
            id = R.id.viewer_page_controller_prev_button
            val prevButton = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_share_button
            val shareButton = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_share_icon
            val shareIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_sub_title
            val subTitleText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_table_of_contents_button
            val tableOfContentsButton = ViewBindings.findChildViewById<View>(root, id) as View? ?: return@bind null
            id = R.id.viewer_page_controller_table_of_contents_icon
            val tableOfContentsIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@bind null
            id = R.id.viewer_page_controller_table_of_contents_text
            val tableOfContentsText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_title
            val titleText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@bind null
            id = R.id.viewer_page_controller_touch_guard
            // The touch guard is likewise only required to exist.
            ViewBindings.findChildViewById<View>(root, id) as DisableTouchEventView? ?: return@bind null
            RoundedSurfaceContent(
                layout,
                autoPointButton,
                overlayView,
                centerIndicator,
                closeButton,
                episodeCommentButton,
                episodeCommentCount,
                episodeCommentLabel,
                episodeCommentIcon,
                episodeList,
                episodeListTitle,
                viewerModeButton,
                viewerModeIcon,
                viewerModeText,
                nextButton,
                pageSlider,
                prevButton,
                shareButton,
                shareIcon,
                subTitleText,
                tableOfContentsButton,
                tableOfContentsIcon,
                tableOfContentsText,
                titleText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Slider changes go to a PageSeekBarListener that holds this controller.
        binding.viewerPageControllerPageSlider.setOnSeekBarChangeListener(PageSeekBarListener(this))

        /**
         * 閲覧モードをタップしたときの挙動
         */

        binding.viewerPageControllerViewerModeButton.setOnClickListener(
            PageControllerButtonListener(this, 0)
        )
        /**
         * 共有ボタンをタップしたときの挙動
         */

        binding.viewerPageControllerShareButton.setOnClickListener { onButtonClicked?.invoke(ViewerMenuType.SHARE) }

        // Every button except share gets a PageControllerButtonListener with its own index, from 0
        // to 6. Only the share button calls onButtonClicked directly.
        binding.viewerPageControllerCloseButton.setOnClickListener(
            PageControllerButtonListener(this, 1)
        )
        /**
         * 前方ボタン
         */

        binding.viewerPageControllerNextButton.setOnClickListener(
            PageControllerButtonListener(this, 2)
        )
        /**
         * 後方ボタン
         */

        binding.viewerPageControllerPrevButton.setOnClickListener(
            PageControllerButtonListener(this, 3)
        )
        /**
         * コメントボタンをタップしたときの挙動
         */

        binding.viewerPageControllerEpisodeCommentButton.setOnClickListener(
            PageControllerButtonListener(this, 4)
        )

        /**
         * もくじボタンをタップしたときの挙動
         */

        binding.viewerPageControllerTableOfContentsButton.setOnClickListener(
            PageControllerButtonListener(this, 5)
        )
        /**
         * ポイント利用ボタンをタップしたときの挙動
         */

        binding.viewerPageControllerAutoPointButton.setOnClickListener(
            PageControllerButtonListener(this, 6)
        )
    }
}
