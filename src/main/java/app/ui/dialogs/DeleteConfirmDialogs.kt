package app.ui.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

object DeleteConfirmDialogs {

    /**
     * Cancel is passed as content and delete as action. DeleteCancelButtonsColumn gets them in
     * that order as onCancelClick and onDeleteClick.
     */
    fun showDeleteConfirmDialog(
        onClickedDelete: () -> Unit,
        onClickedCancel: () -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // The dialog body is laid out on a plain Modifier; the passed modifier is not applied.
        Dialog(
            onDismissRequest = EmptyActionLambda,
            content = composableLambda(
                composer,
                -240413066,
                true,
                SurfaceContentWrapper(
                    Modifier,
                    onClickedCancel,
                    changed,
                    onClickedDelete
                )
            )
        )
    }
}
