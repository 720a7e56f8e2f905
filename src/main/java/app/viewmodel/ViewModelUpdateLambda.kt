package app.viewmodel

import androidx.lifecycle.Observer
import app.data.history.CouponStatus
import app.ui.title.SupportAnimationStatus

/**
 * Puts a result into the title page's view model; [kind] 12 is a support's new status: once
 * APPLIED, the support count grows by this user's one and the button's animation plays.
 */
class ViewModelUpdateLambda(val viewModel: TitleDetailViewModel, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val status = value as CouponStatus? ?: return
        val previous = viewModel.couponStatus.value
        viewModel.couponStatus.value = status
        if (status == CouponStatus.APPLIED && previous != CouponStatus.APPLIED) {
            viewModel.likeCount.value = (viewModel.likeCount.value ?: 0) + 1
            viewModel.supportAnimationStatus.value = SupportAnimationStatus.PLAYING
        }
    }
}
