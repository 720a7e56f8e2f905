/*
 * Shows a delete confirmation as a platform dialog whose rounded surface holds
 * DeleteCancelButtonsColumn, and the delete and cancel actions pass through DeleteSurface into
 * that column unchanged.
 */
package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

object DeleteConfirmDialogs {

    /**
     * onDismissRequest does nothing, so a back press or an outside tap does not close the dialog,
     * and only the caller removing it from composition hides it.
     */
    @Composable
    fun showDeleteConfirmDialog(
        onClickedDelete: () -> Unit,
        onClickedCancel: () -> Unit,
        modifier: Modifier?,
    ) {
        // The dialog body is laid out on a plain Modifier; the passed modifier is not applied.
        Dialog(
            onDismissRequest = EmptyActionLambda,
            content = {
                DeleteSurface(
                    Modifier,
                    onClickedCancel,
                    0,
                    onClickedDelete
                )
            }
        )
    }

    /** The dialog's surface (was variant 0 of SurfaceContentWrapper). */
    @Composable
    fun DeleteSurface(modifier: Modifier, content: () -> Unit, changedFlags: Int, action: () -> Unit) {
        // The same 4dp corner radius shapes both the background and the Surface.
        val cornerRadius = 4.dp
        val shape = RoundedCornerShape(cornerRadius)
        val surfaceModifier = modifier.background(
            colorResource(id = R.color.dialog_background),
            RoundedCornerShape(cornerRadius)
        )
        // content becomes the column's cancel action and action becomes its delete action.
        Surface(
            modifier = surfaceModifier,
            shape = shape,
            content = {
                DeleteCancelButtonsColumn(changedFlags, content, action)()
            }
        )
    }
}
