/*
 * Shows a balloon with an item's name and the time left until its deadline, driven by a
 * MergedListViewModel taken from the hosting fragment. The binding is created in onFinishInflate,
 * so updateBalloonText works only after inflation. setUp watches statusLiveData, unpacks each
 * non-null pair into a name and a deadline string, and passes them to updateBalloonText, which
 * hides the whole layout when the name is empty.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.R
import databinding.IncludedButtonBinding
import app.ui.support.observeLiveData
import app.util5.getHoursUntil
import app.viewmodel.MergedListViewModel

class NoticeBalloonUpLayout constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    private var _binding: IncludedButtonBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the child views.
     */
    private val binding get() = _binding!!

    /**
     * バルーンのテキストを設定する
     * @param itemName String
     * @param deadline String
     */
    fun updateBalloonText(itemName: String, deadline: String) {
        // An empty name hides the balloon and clears the text, so no old message shows if the
        // layout becomes visible again.
        if (itemName.isEmpty()) {
            visibility = View.GONE
            binding.balloonText.text = ""
            return
        }

        visibility = View.VISIBLE

        // When getHoursUntil gives null, the branch below shows only the bare name, with no time
        // format.
        val diff = getHoursUntil(deadline)
        if (diff != null) {

            if (diff >= 24) { //残り日数で表示 24時間以上
                // Whole days come from integer division: 50 hours left gives 50 / 24 = 2 days,
                // while 23 hours falls to the hours branch.
                binding.balloonText.text =
                    String.format(
                        context.getString(R.string.notice_balloon_days_format),
                        itemName,
                        diff / 24
                    )

            } else if (diff < 24 && diff >= 1) { //残り時間表示 24時間未満で1時間以上
                binding.balloonText.text =
                    String.format(context.getString(R.string.notice_balloon_hours_format), itemName, diff)

            } else { //1時間未満の場合は時間表示しない
                // Reached for any value below 1, such as 0 or a negative number, and shows only
                // the name in the soon format.
                binding.balloonText.text = String.format(
                    context.getString(R.string.notice_balloon_soon_format),
                    itemName
                )
            }

        } else {
            binding.balloonText.text = itemName
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        _binding = IncludedButtonBinding.bind(this)
    }

    /**
     * setup for MergedListViewModel
     * @param fragment Fragment
     */
    fun setUp(fragment: Fragment) {
        val viewModel = ViewModelProvider(fragment)
            .get(MergedListViewModel::class.java)
        // Observed with the fragment's view lifecycle owner, so setUp must be called once the
        // fragment's view exists. A null emission changes nothing and leaves the last text
        // showing.
        viewModel.statusLiveData.observeLiveData(fragment.viewLifecycleOwner) {
            if (it == null) return@observeLiveData Unit
            // The sale's name and end (AccountResponseMapper 9).
            val (text, date) = it as Pair<*, *>
            updateBalloonText(text as String, date as String)
        }
    }
}
