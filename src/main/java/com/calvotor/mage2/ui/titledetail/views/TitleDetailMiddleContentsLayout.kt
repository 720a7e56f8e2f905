/*
 * Keeps an episode click callback, and exposes setters for the click areas and a private setup
 * step that reads episode and bottom-state values from a TitleDetailViewModel. Every method goes
 * through binding, which force-unwraps _binding.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.generated.model.Episode
import jp.co.jalvozo.android.magazinepocket.R
import r9.TitleDetailMiddleContentsLayoutBinding
import yd.TitleDetailViewModel

class TitleDetailMiddleContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    // 一度も設定されないため、[binding]の参照は常に例外となる
    private var _binding: TitleDetailMiddleContentsLayoutBinding? = null
    private val binding: TitleDetailMiddleContentsLayoutBinding
        get() = _binding!!

    /** エピソードをクリックしたときのイベント*/
    var onEpisodeClicked: ((Episode) -> Unit)? = null

    /**
     * 全話表示エリアをクリックしたとき
     */
    fun setOnAllEpisodeShowAreaClicked(listener: (() -> Unit)?) {
        binding
    }

    /**
     * 一括購入ボタンをクリックしたとき
     */
    fun setOnEvdaNorButtonClicked(listener: (() -> Unit)?) {
        binding
    }

    /**
     * チケットへルプをクリックしたとき
     */
    fun setOnTicketHelpAreaClicked(listener: (() -> Unit)?) {
        binding
    }

    /**
     * Reads .value snapshots, so it sees only the values present at call time; with no episode
     * list, it reads the two bottom-state flags and returns before any button text is built.
     */
    private fun setupLowerBottomView(viewModel: TitleDetailViewModel) {
        val episodeList = viewModel.episodes.value
        if (episodeList == null) {
            val lowerBottomState: Boolean? = viewModel.lowerBottomState.value
            val lowerBottomSubState: Boolean? = viewModel.lowerBottomSubState.value
            binding
            return
        }
        // The resource string works as a format pattern filled with the list size, so for 12
        // episodes the argument is 12.
        val buttonText = resources
            .getString(R.string.title_detail_show_all_episode_Button)
            .format(episodeList.size)
        binding
    }
}
