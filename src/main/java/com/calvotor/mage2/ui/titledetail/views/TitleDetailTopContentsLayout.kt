/*
 * A custom ConstraintLayout that fills the top section of a title detail screen from a
 * TitleDetailExViewModel and reports taps to its host. bindViewModel must run first: it creates
 * the view binding that every other member reaches through the non-null binding getter, and it
 * subscribes one observer object per LiveData, each given this layout. The companion exposes
 * static entry points that take the layout as an argument, so code outside the class can reach its
 * private setters and bindings. The click setters wrap optional lambdas in small callback objects,
 * and the favorite and support callbacks also raise the two public flags.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.c
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import animation.LottieMarkerRange

import com.google.android.flexbox.FlexboxLayoutManager
import com.calvotor.mage2.util.FunctionClickListener
import com.calvotor.mage2.util.LiveDataUtil

import databinding.TitleDetailEpisodeIntroductionBinding
import databinding.TitleDetailTopContentsBinding

import jp.co.jalvozo.android.magazinepocket.R

import model.PublishCategory

import titledetail.AuthorNameObserver
import titledetail.CoverImageObserver
import titledetail.FavoriteCountObserver
import titledetail.FreeEpisodeUpdateCycleObserver
import titledetail.IntroductionLayoutListener
import titledetail.NewEpisodeUpdateCycleObserver
import titledetail.NoticeInfoObserver
import titledetail.PublishCategoryObserver
import titledetail.SupportCountObserver
import titledetail.TagAdapter
import titledetail.TagListObserver
import titledetail.TitleNameObserver

import viewmodel.TitleDetailExViewModel

/**
 * Shows cover, author, counts, update cycles, tags, notices and a foldable introduction. Views
 * come from the XML children already inside this layout, because they are bound and not inflated
 * here.
 */
@StabilityInferred(parameters = 0)
class TitleDetailTopContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    /**
     * Null until bindViewModel calls TitleDetailTopContentsBinding.bind(this). Nothing in this
     * class clears it again.
     */
    private var _binding: TitleDetailTopContentsBinding? = null

    private val binding: TitleDetailTopContentsBinding
        get() {
            // The !! makes any access before bindViewModel throw a NullPointerException, including
            // the setters, the companion helpers and episodeIntroduction.
            return _binding!!
        }

    /**
     * Becomes true only in FavoriteClickCallback, after the host callback has run. It is never
     * reset here, so it records whether any tap has happened since construction, not the current
     * favorite state.
     */
    var favoriteClicked: Boolean = false
        private set
    /**
     * The support counterpart of favoriteClicked. SupportClickCallback sets it the same way, and
     * it is also never reset here.
     */
    var supportClicked: Boolean = false
        private set

    /**
     * Shortcut to the included introduction sub-binding. It carries the same bind-first
     * precondition as binding.
     */
    private val episodeIntroduction: TitleDetailEpisodeIntroductionBinding
        get() {
            return binding.episodeIntroduction
        }

    /**
     * Blank input, whether empty or only whitespace, returns and keeps the previous text.
     * Otherwise the resource prefix and str are joined with no separator, so for str "Mon" the
     * view shows the prefix followed directly by "Mon".
     */
    private fun setFreeEpisodeUpdateCycleText(str: String) {
        if (str.isBlank()) return
        binding.freeEpisodeUpdateCycleValue.text = resources.getString(R.string.title_detail_free_episode_update) + str
    }

    private fun setNewEpisodeUpdateCycleText(str: String) {
        if (str.isBlank()) return
        binding.newEpisodeUpdateCycleValue.text = resources.getString(R.string.title_detail_new_episode_update) + str
    }

    private fun setUpdateCycleByPublishCategory(category: PublishCategory) {
        // This writes the same view as setNewEpisodeUpdateCycleText, so whichever observer fires
        // last wins. Any other category returns without writing, leaving the cycle text in place.
        binding.newEpisodeUpdateCycleValue.text = when (category) {
            // The when is an expression whose else branch returns from the whole function, so the
            // assignment above happens only for these two categories.
            PublishCategory.COMPLETION -> resources.getString(R.string.title_detail_publish_category_text_completion)
            PublishCategory.READING_OUT -> resources.getString(R.string.title_detail_publish_category_text_reading_out)
            else -> return
        }

        if (binding.newEpisodeUpdateCycleValue.text.isEmpty()) {
        }
    }

    /**
     * お知らせ欄のセットアップ
     */
    private fun setupNoticeArea(noticeInfo: TitleDetailExViewModel) {
        // A null list returns before any visibility change, so the notice area keeps its earlier
        // state. An empty list hides the whole container.
        val notices = noticeInfo.getNoticeList() ?: return
        when (notices.size) {
            0 -> {
                binding.noticeLayoutContainer.visibility = View.GONE
            }
            1 -> {
                // 1つの場合、2つ目を非表示にして、1つ目に内容を設定する
                binding.noticeLayoutContainer.visibility = View.VISIBLE
                // Hiding the second row keeps an earlier second notice from staying visible after
                // the list shrinks to one.
                binding.noticeSecondArea.visibility = View.GONE
                bindNoticeItem(notices[0], binding.noticeFirstBadge, binding.noticeFirstText)
            }
            else -> {
                // 最初の2つのみ表示する
                binding.noticeLayoutContainer.visibility = View.VISIBLE
                binding.noticeSecondArea.visibility = View.VISIBLE

                val noticeFieldPairs = listOf(
                    Pair(binding.noticeFirstBadge, binding.noticeFirstText),
                    Pair(binding.noticeSecondBadge, binding.noticeSecondText)
                )

                // The loop runs over the two view pairs, not over the notices, so notices from
                // index 2 onward are ignored. For 5 notices only notices[0] and notices[1] are
                // shown. The else branch guarantees at least 2 notices, so notices[i] stays in
                // range.
                for (i in noticeFieldPairs.indices) {
                    val (badge, text) = noticeFieldPairs[i]
                    val content = notices[i]
                    bindNoticeItem(content, badge, text)
                }
            }
        }
    }

    /**
     * Each notice carries resource IDs for badge text, badge background and text color. They are
     * resolved here against this view's resources and context, so invalid IDs fail at this point.
     */
    fun bindNoticeItem(notice: TitleDetailExViewModel.Notice, badge: TextView, content: TextView) {
        // バッジ
        badge.text = resources.getString(notice.badgeTextRes)
        badge.setBackgroundResource(notice.badgeBackgroundRes)

        // 内容
        content.setTextColor(ContextCompat.getColor(context, notice.textColorRes))
        content.text = notice.text
        // The typeface is always rebuilt from the sans-serif family, overriding any font set in
        // XML. Only the bold flag varies.
        val style = if (notice.isBold) Typeface.BOLD else Typeface.NORMAL
        content.typeface = Typeface.create(Typeface.SANS_SERIF, style)
    }

    // 各種イベントリスナー設定
    fun setUpIntroductionListeners() {
        // A tap anywhere in the introduction area flips the fold state through
        // toggleIntroductionFold. The fold listener below then updates the gradation, arrow and
        // label.
        episodeIntroduction.titleDetailIntroductionArea.setOnClickListener {
            toggleIntroductionFold(this)
        }
        // Open state hides the gradation, shows the up arrow and the close label. Closed state
        // restores the gradation, shows the down arrow and the see-more label.
        episodeIntroduction.titleDetailIntroductionText.setFoldChangeListener { isOpened ->
            if (isOpened) {
                episodeIntroduction.introTextGradation.visibility = View.GONE
                episodeIntroduction.titleDetailIntroToggleButton.setBackgroundResource(R.drawable.icon_arrow_gray_up_10px)
                episodeIntroduction.textForAllowIcon.text = resources.getString(R.string.title_detail_fold_close)
            } else {
                episodeIntroduction.introTextGradation.visibility = View.VISIBLE
                episodeIntroduction.titleDetailIntroToggleButton.setBackgroundResource(R.drawable.icon_arrow_gray_down_10px)
                episodeIntroduction.textForAllowIcon.text = resources.getString(R.string.title_detail_see_more_text)
            }
        }
        // The toggle button is shown only while folding is enabled. When the listener reports
        // false, the button is removed from layout with GONE.
        episodeIntroduction.titleDetailIntroductionText.setFoldEnabledListener {
            val foldDisplayVisibility = if (it) View.VISIBLE else View.GONE
            episodeIntroduction.titleDetailIntroToggleButton.visibility = foldDisplayVisibility
        }
    }

    fun bindViewModel(owner: LifecycleOwner, viewModel: TitleDetailExViewModel) {
        // This must run before any other member that touches binding. Calling it again replaces
        // the binding and subscribes a fresh set of observers.
        _binding = TitleDetailTopContentsBinding.bind(this)

        LiveDataUtil.observe(viewModel.coverImage, owner, CoverImageObserver(owner, this))
        LiveDataUtil.observe(viewModel.authorName, owner, AuthorNameObserver(this))
        LiveDataUtil.observe(viewModel.favoriteCount, owner, FavoriteCountObserver(this))
        LiveDataUtil.observe(viewModel.freeEpSubscriptionUpdateCycle, owner, FreeEpisodeUpdateCycleObserver(this))
        LiveDataUtil.observe(viewModel.newEpSubscriptionUpdateCycle, owner, NewEpisodeUpdateCycleObserver(this))
        LiveDataUtil.observe(viewModel.publishCategory, owner, PublishCategoryObserver(this))
        LiveDataUtil.observe(viewModel.supportCount, owner, SupportCountObserver(this))
        LiveDataUtil.observe(viewModel.tagList, owner, TagListObserver(this))
        LiveDataUtil.observe(viewModel.titleName, owner, TitleNameObserver(this))
        // NoticeInfoObserver also gets the view model, which setupNoticeArea needs in order to
        // read the notice list.
        LiveDataUtil.observe(viewModel.noticeInfo, owner, NoticeInfoObserver(this, viewModel))

        // The listener is added on every bindViewModel call and is not removed in this class. It
        // runs after layout passes of the introduction text.
        episodeIntroduction.titleDetailIntroductionText.viewTreeObserver.addOnGlobalLayoutListener(IntroductionLayoutListener(this))
    }

    fun setOnFavoriteButtonClicked(onFavoriteButtonClicked: (() -> Unit)?) {
        // The listener is installed even when the lambda is null. The tap then only sets
        // favoriteClicked.
        binding.animationFavoriteIcon.setOnClickListener(FunctionClickListener(FavoriteClickCallback(onFavoriteButtonClicked, this)))
    }

    fun setOnSupportButtonClicked(onSupportButtonClicked: (() -> Unit)?) {
        // Like the favorite button, a tap here sets supportClicked even when the lambda is null.
        binding.animationSupportIcon.setOnClickListener(FunctionClickListener(SupportClickCallback(onSupportButtonClicked, this)))
    }

    fun setOnReadNextEpisodeButtonClicked(onReadNextEpisodeClicked: (() -> Unit)?) {
        binding.nextEpisodeButton.setOnClickListener(FunctionClickListener(NextEpisodeClickCallback(onReadNextEpisodeClicked)))
    }

    fun setOnNoticeAreaClicked(onNoticeAreaClicked: (() -> Unit)?) {
        binding.noticeLayoutContainer.setOnClickListener(FunctionClickListener(NoticeAreaClickCallback(onNoticeAreaClicked)))
    }

    fun setOnPointPresentShowEpisodeClicked(onPointPresentShowEpisodeClicked: (() -> Unit)?) {
        binding.pointPresentEpisodeShowButton.setOnClickListener(FunctionClickListener(PointPresentClickCallback(onPointPresentShowEpisodeClicked)))
    }

    fun setOnAuthorClicked(onAuthorClicked: (() -> Unit)?) {
        episodeIntroduction.titleDetailAuthor.setOnClickListener(FunctionClickListener(AuthorClickCallback(onAuthorClicked)))
    }

    fun setOnGenreClicked(onGenreClicked: ((id: Int, name: String) -> Unit)?) {
        // This works only after setUpTagList has installed a TagAdapter. Before that the safe cast
        // yields null and the callback is not stored. A later setUpTagList creates a new adapter,
        // so the callback must be set again.
        val adapter = episodeIntroduction.titleDetailTagRecyclerView.adapter as? TagAdapter
        adapter?.onGenreClicked = onGenreClicked
    }

    /**
     * Static helpers that take the layout explicitly. Through them, code outside the class reaches
     * private members such as binding and the private setters.
     */
    companion object {
        @JvmStatic
        fun toggleIntroductionFold(layout: TitleDetailTopContentsLayout) {
            // Reads the current fold state and sets its opposite. Two calls in a row return the
            // text to where it started.
            layout.episodeIntroduction.titleDetailIntroductionText.run { setFoldOpened(!isFoldOpened) }
        }

        @JvmStatic
        fun setUpTagList(layout: TitleDetailTopContentsLayout, tagList: ArrayList<Pair<Int, String>>, textColor: Int) {
            // Each call replaces the adapter and the layout manager, discarding any genre callback
            // set earlier. Below API 26 the list is simply made non-focusable, and in every case
            // it ends up visible.
            layout.episodeIntroduction.titleDetailTagRecyclerView.apply {
                adapter = TagAdapter(tagList, textColor)
                layoutManager = FlexboxLayoutManager(layout.context).apply {
                    t()
                }
                this.run {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        isFocusable = false
                    } else {
                        c.e(this)
                    }
                }
                visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun playFavoriteIcon(layout: TitleDetailTopContentsLayout, isFav: Boolean) {
            // isFav true selects the on marker pair and false the off pair. The range then runs
            // between those two markers.
            val state = if (isFav) {
                LottieMarkerRange(R.raw.fav_animation, "fav_on_start", "fav_on_end")
            } else {
                LottieMarkerRange(R.raw.fav_animation, "fav_off_start", "fav_off_end")
            }

            layout.binding.animationFavoriteIcon.run {
                setMinAndMaxFrame(state.startMarker, state.endMarker, false)
                d()
            }
        }

        @JvmStatic
        fun playSupportIcon(layout: TitleDetailTopContentsLayout) {
            layout.binding.animationSupportIcon.run {
                setMinAndMaxFrame("support_start", "support_end", false)
                d()
            }
        }

        @JvmStatic
        fun setFavoriteIconState(layout: TitleDetailTopContentsLayout, isFav: Boolean) {
            // Start and end use the same marker, so the range collapses to one point. The icon
            // shows the final on or off pose without playing, which suits restoring a state with
            // no tap.
            val state = if (isFav) {
                LottieMarkerRange(R.raw.fav_animation, "fav_on_end", "fav_on_end")
            } else {
                LottieMarkerRange(R.raw.fav_animation, "fav_off_end", "fav_off_end")
            }

            layout.binding.animationFavoriteIcon.setMinAndMaxFrame(state.startMarker, state.endMarker, false)
        }

        @JvmStatic
        fun setSupportIconState(layout: TitleDetailTopContentsLayout, isFav: Boolean) {
            // Despite its name, isFav drives the support icon here. True pins it at support_end
            // and false at support_start.
            val state = if (isFav) {
                LottieMarkerRange(R.raw.support_on, "support_end", "support_end")
            } else {
                LottieMarkerRange(R.raw.support_on, "support_start", "support_start")
            }

            layout.binding.animationSupportIcon.setMinAndMaxFrame(state.startMarker, state.endMarker, false)
        }

        @JvmStatic
        fun applyFreeEpisodeUpdateCycle(layout: TitleDetailTopContentsLayout, str: String) {
            layout.setFreeEpisodeUpdateCycleText(str)
        }

        @JvmStatic
        fun applyNewEpisodeUpdateCycle(layout: TitleDetailTopContentsLayout, str: String) {
            layout.setNewEpisodeUpdateCycleText(str)
        }

        @JvmStatic
        fun applyUpdateCycleByPublishCategory(layout: TitleDetailTopContentsLayout, category: PublishCategory) {
            layout.setUpdateCycleByPublishCategory(category)
        }

        @JvmStatic
        fun applyNoticeArea(layout: TitleDetailTopContentsLayout, noticeInfo: TitleDetailExViewModel) {
            layout.setupNoticeArea(noticeInfo)
        }

        @JvmStatic
        fun episodeIntroductionOf(layout: TitleDetailTopContentsLayout): TitleDetailEpisodeIntroductionBinding {
            return layout.episodeIntroduction
        }

        @JvmStatic
        fun bindingOf(layout: TitleDetailTopContentsLayout): TitleDetailTopContentsBinding {
            return layout.binding
        }
    }

    /**
     * Each callback class implements () -> Unit so FunctionClickListener can take it. It invokes
     * the host lambda only when it is non-null.
     */
    private class AuthorClickCallback(
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }

    private class FavoriteClickCallback(
        private val callback: (() -> Unit)?,
        private val layout: TitleDetailTopContentsLayout
    ) : () -> Unit {
        /**
         * The host callback runs first. If it throws, favoriteClicked is not set.
         */
        override fun invoke() {
            callback?.invoke()
            layout.favoriteClicked = true
        }
    }

    private class NextEpisodeClickCallback(
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }

    private class NoticeAreaClickCallback(
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }

    private class PointPresentClickCallback(
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }

    private class SupportClickCallback(
        private val callback: (() -> Unit)?,
        private val layout: TitleDetailTopContentsLayout
    ) : () -> Unit {
        /**
         * Same order as FavoriteClickCallback: if the host callback throws, supportClicked stays
         * unchanged.
         */
        override fun invoke() {
            callback?.invoke()
            layout.supportClicked = true
        }
    }
}
