/*
 * Handles values delivered to a SettingsFragment, choosing its action by kind. A successful
 * LoadingInfo opens a completion dialog. A Boolean shows or hides two views. A byte count is shown
 * as a size. A Triple of strings opens one of two delete-confirmation dialogs. Each branch casts
 * value to the type it expects, so a value of the wrong type throws.
 */
package profile

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.createDeleteConfirmDialog
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util.FontSizes
import com.calvotor.mage2.R
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue

class CacheDeleteLambda(private val owner: SettingsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only SUCCESS opens the dialog; loading and error states pass through without
                // effect.
                if ((value as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                    DialogFactory.createDialogByResId(R.string.delete_cache_comp_title, R.string.delete_cache_comp_msg, false, DialogType.DIALOG_OK, null, "request_key_delete_cache_complete_dialog").apply {
                        owner.interaction?.openDialog(this)
                    }
                }
            }
            // GONE rather than INVISIBLE, so the hidden views take no layout space. Nothing is
            // known while the user info loads.
            1 -> { value as Boolean? ?: return
                (owner.binding!!.layout as ConstraintLayout).visibility = if (value) View.VISIBLE else View.GONE
                (owner.binding!!.noticeView as TextView).visibility = if (value) View.VISIBLE else View.GONE
            }
            // A null size leaves the current text unchanged.
            2 -> { value as Number? ?: return
                val binding = owner.binding!!
                val format = owner.resources.getString(R.string.cache_size_format)
                (binding.sizeText as TextView).text = String.format(format, FontSizes.toDisplaySize(value.toLong().toFloat() / 1048576))
            }
            3 -> { value as Triple<*, *, *>
                val (a, b, c) = value
                owner.showDialog(DialogFactory.createDeleteConfirmDialog("confirmDelete", a as String, b as String, c as String))
                // Resets the owner's flag after the first confirmation dialog is shown.
                owner.needValuableAssetUpdate = BooleanValue(false)
            }
            else -> { value as Triple<*, *, *>
                val (a, b, c) = value
                owner.showDialog(DialogFactory.createDeleteConfirmDialog("lastConfirmDelete", a as String, b as String, c as String))
            }
        }
    }
}
