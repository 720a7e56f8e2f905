/*
 * Handles a fragment result for a BaseViewerFragment, with the action fixed at construction
 * deciding how the bundle is read; requestKey is ignored. Action 0 jumps to a page chosen from the
 * table of contents. Every other action copies key_auto_point_mode into isFirstLoad. Action 1 also
 * queues an auto-point notice when that flag is true.
 */
package app.ui.viewer

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import com.calvotor.mage2.R

class ViewerResultListener(private val fragment: BaseViewerFragment, private val action: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (action) {
            0 -> {
                val page = bundle.getInt("viewer_table_of_contents_modal_result_key")
                // A missing key reads as page 0. nextPage reads currentPageIndex only after
                // onPageSwitched has run.
                fragment.onPageSwitched(fragment.previousPage(page))
                fragment.pageController.internalCurrentPage = fragment.nextPage(fragment.currentPageIndex)
            }
            1 -> {
                // A missing key reads as false, which also clears isFirstLoad.
                val isAutoPoint = bundle.getBoolean("key_auto_point_mode")
                fragment.viewModel.isFirstLoad.value = isAutoPoint
                if (isAutoPoint) {
                    fragment.activityViewModel.enqueue(
                        TypedDescriptionEntity(
                            fragment.getString(R.string.viewer_auto_point_notification_setting_on),
                            DialogType.AUTO_POINT_SWITCH,
                            null
                        )
                    )
                }
            }
            // Action 2 and every unlisted action only store the flag, with no notice.
            2 -> {
                val isAutoPoint = bundle.getBoolean("key_auto_point_mode")
                fragment.viewModel.isFirstLoad.value = isAutoPoint
            }
            else -> {
                val isAutoPoint = bundle.getBoolean("key_auto_point_mode")
                fragment.viewModel.isFirstLoad.value = isAutoPoint
            }
        }
    }
}
