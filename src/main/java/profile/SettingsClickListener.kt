/*
 * Serves several SettingsFragment controls with one click listener, choosing its action by kind.
 * Kind 0 opens the logout screen. Kind 1 opens the system notification settings for a channel.
 * Kind 2 chooses a delete-cache dialog from the stored count. Any other kind observes the owner's
 * asset update with a CacheDeleteLambda of kind 3.
 */
package profile

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.viewer.TaskQueue
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R

class SettingsClickListener(private val owner: SettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.interaction?.let { Navigation.showFragment(it, LogoutFragment(), false, 6) }
            }
            1 -> {
                val context = owner.requireContext()
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // The channel id comes from the settings_notice string resource, so the system
                    // page opens on that channel.
                    putExtra(Settings.EXTRA_CHANNEL_ID, context.getString(R.string.settings_notice))
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                context.startActivity(intent)
            }
            2 -> {
                // A null count (no value loaded yet) shows nothing. Zero or less shows the
                // no-deletable-cache notice. A positive count shows the OK/Cancel confirmation,
                // but only while TaskQueue has no tasks.
                val count = owner.viewModel.shopListLiveData.value as Long?
                if (count != null) {
                    if (count <= 0L) {
                        DialogFactory.createDialogByResId(R.string.settings_delete_cache, R.string.delete_cache_attention, false, DialogType.DIALOG_OK, null, "request_key_no_deletable_cache_dialog").apply {
                            owner.interaction?.openDialog(this)
                        }
                    } else if (!TaskQueue.hasTasks()) {
                        DialogFactory.createDialogByResId(R.string.settings_delete_cache, R.string.delete_cache_confirm, false, DialogType.DIALOG_OK_CANCEL, null, "request_key_delete_cache_confirm_dialog").apply {
                            owner.interaction?.openDialog(this)
                        }
                    }
                }
            }
            else -> owner.observeAssetUpdate(owner.viewLifecycleOwner, CacheDeleteLambda(owner, 3))
        }
    }
}
