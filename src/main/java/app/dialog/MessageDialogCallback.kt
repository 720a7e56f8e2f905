package app.dialog

/** The message dialog's dismissal runs its callback (the pager ActionLambda's case 3, moved out). */
class MessageDialogCallback(private val dialog: MessageDialog) : () -> Unit {
    override fun invoke() {
        dialog.callback?.invoke()
    }
}
