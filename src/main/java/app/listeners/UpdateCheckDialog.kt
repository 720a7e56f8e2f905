/*
 * Draws an AlertDialog whose message has the required version formatted into a string resource and
 * carries a terms link. The confirm button always runs updateClicked. A non-forced dialog also
 * gets a "later" button, which hides the dialog through local remembered state.
 */
package app.listeners

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.calvotor.mage2.R

/**
 * The update dialog: the app needs version [minimumRequiredVersion] or later. Only the optional
 * notice can be closed; the terms of service link stays on both.
 */
@Composable
fun UpdateCheckDialog(
    isForceUpdate: Boolean,
    updateClicked: () -> Unit,
    termsOfServiceClicked: () -> Unit,
    minimumRequiredVersion: String,
) {
    // The dismissed flag lives only in this composition, so the caller is never told the dialog
    // was closed. The flag is lost if this composable leaves the composition.
    var dismissed by remember { mutableStateOf(false) }
    if (dismissed) return
    // onDismissRequest does nothing, so back presses and outside taps leave the dialog up. Only
    // the "later" button closes it.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.update_dialog_title)) },
        text = {
            Column {
                Text(stringResource(R.string.update_dialog_message, minimumRequiredVersion))
                TextButton(onClick = termsOfServiceClicked) { Text(stringResource(R.string.update_dialog_terms)) }
            }
        },
        confirmButton = { TextButton(onClick = updateClicked) { Text(stringResource(R.string.update_dialog_update)) } },
        dismissButton = if (isForceUpdate) null else ({ TextButton(onClick = { dismissed = true }) { Text(stringResource(R.string.update_dialog_later)) } }),
    )
}
