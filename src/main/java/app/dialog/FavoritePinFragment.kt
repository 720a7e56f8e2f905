/*
 * Shows a Compose dialog with pin actions for one favorite title and reports the chosen action to
 * its parent through fragment results keyed by request name. The title ID, current pin state, pin
 * count and limit come from arguments. A pin click on a pinned title sends a remove request, while
 * on an unpinned title it sends a pin request or, once the limit is reached, shows a limit notice
 * instead. Every action first dismisses this dialog.
 */
package app.dialog

import com.calvotor.mage2.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.comic.ui2.PinActionDialog
import app.compose.SearchScaffold
import app.deeplink.ToolbarController

/**
 * ピンアクション選択ダイアログ
 */
class FavoritePinFragment : BaseDialogFragment() {

    /**
     * A missing arguments bundle gives 0 here and in the other count fields, and false for the pin
     * state.
     */
    private val titleId: Int by lazy { arguments?.getInt("titleId") ?: 0 }
    private val isSelectedPin: Boolean by lazy { arguments?.getBoolean("isSelectedPin") ?: false }
    private val selectedPinCount: Int by lazy { arguments?.getInt("selectedPinCount") ?: 0 }
    private val pinMaxNum: Int by lazy { arguments?.getInt("pinMaxNum") ?: 0 }

    /**
     * Reads the lazy fields only when invoked, so arguments are resolved at click time, not at
     * construction.
     */
    private val onPinClick: () -> Unit = {
        if (isSelectedPin) {
            dismissQuietly()
            setFragmentResult("request_key_favorite_menu_dialog_remove_pin", bundleOf("titleId" to titleId))
        } else {
            // With 5 pins and a limit of 5 the limit notice is shown; with 4 the pin request is
            // sent. A limit of 0 sends every unpinned click to the notice.
            if (selectedPinCount >= pinMaxNum) {
                // All four inputs are sent as userData with the notice, so its result listener can
                // see which title was refused.
                val args = Bundle().apply {
                    putInt("titleId", titleId)
                    putBoolean("isSelectedPin", isSelectedPin)
                    putInt("selectedPinCount", selectedPinCount)
                    putInt("pinMaxNum", pinMaxNum)
                }
                dismissQuietly()
                // The notice is not cancelable and reports under its own result key; the message
                // is formatted with the limit.
                val dialog = DialogFactory.createDialogByText(
                    titleText = getString(R.string.favorite_pin_upper_limit_dialog_title),
                    messageText = getString(R.string.favorite_pin_upper_limit_dialog_message, pinMaxNum),
                    cancelable = false,
                    resultListenerKey = "request_key_favorite_pin_upper_limit_dialog",
                    userData = args
                )
                (activityInteractionRef.get() as ToolbarController?)?.showDialog(dialog)
            } else {
                // Dismiss comes before the result, as in the other branches.
                dismissQuietly()
                setFragmentResult("request_key_favorite_menu_dialog_pinning", bundleOf("titleId" to titleId))
            }
        }
    }

    /**
     * A delete request carries only the title ID, whatever the pin state.
     */
    private val onDeleteClick: () -> Unit = {
        dismissQuietly()
        setFragmentResult("request_key_favorite_menu_dialog_delete", bundleOf("titleId" to titleId))
    }

    private val onDismissClick: () -> Unit = { dismissQuietly() }
    private val onCloseClick: () -> Unit = { dismissQuietly() }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both texts are formatted with the same two values, current pin count then limit; only
        // the wording depends on whether the title is pinned.
        val description =
            if (isSelectedPin) {
                getString(R.string.popup_already_add_pin, selectedPinCount, pinMaxNum)
            } else {
                getString(R.string.popup_can_not_add_pin, selectedPinCount, pinMaxNum)
            }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    // The same lambda fields are passed on every composition, so the dialog's
                    // callbacks stay the same objects.
                    PinActionDialog(
                        description = description,
                        onPinClick = onPinClick,
                        onDeleteClick = onDeleteClick,
                        onDismissClick = onDismissClick,
                        onCloseClick = onCloseClick
                    )
                }
            }
        }
    }
}
