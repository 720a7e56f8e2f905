/*
 * Opens one of two screens when clicked, through Navigation.showFragment on the owning dialog's
 * interaction. Kind 0 shows a StringResourceContent and any other kind shows a
 * StringResourceUpdater.
 */
package profile

import android.view.View
import com.moloco.sdk.internal.publisher.Navigation

class ButtonClickListener(
    private val owner: ArchiveDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = owner.interaction
                // When the owner has no interaction, the click does nothing.
                if (dialog != null) {
                    Navigation.showFragment(dialog, StringResourceContent(), false, 6)
                }
            }

            else -> {
                val interaction = owner.interaction
                if (interaction != null) {
                    val drawable = StringResourceUpdater()
                    Navigation.showFragment(interaction, drawable, false, 6)
                }
            }
        }
    }
}
