/*
 * Builds a themed AlertDialog whose title, message, HTML flag and buttons all come from the
 * fragment's arguments, each read once through a lazy ArgumentLoader. onCreateDialog creates the
 * builder, applyTexts fills title and message, and addButtons picks buttons from the DialogType
 * flags, with every button sharing the inherited clickListener. Cancelling is turned into a
 * fragment result through sendResult, chosen by the same flags.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class AlertDialogFragment : BaseDialogFragment() {

    /**
     * The number given to ArgumentLoader picks the Bundle key: 4 titleText, 5 titleResId, 2
     * messageText, 3 messageResId, 0 htmlMessage, and 6 falls to the dialogType branch.
     */
    val title: Lazy<Any?> = lazy(ArgumentLoader(this, 4))
    val titleResId: Lazy<Any?> = lazy(ArgumentLoader(this, 5))
    val message: Lazy<Any?> = lazy(ArgumentLoader(this, 2))
    val messageResId: Lazy<Any?> = lazy(ArgumentLoader(this, 3))
    val htmlMessage: Lazy<Any?> = lazy(ArgumentLoader(this, 0))
    val dialogType: Lazy<Any?> = lazy(ArgumentLoader(this, 6))

    init {
        // The "cancelable" argument is wrapped but never read.
        lazy(ArgumentLoader(this, 1))
    }

    fun applyTexts(builder: AlertDialog.Builder): Unit {
        // A non-blank titleText wins; a blank or missing one falls back to titleResId, and a
        // resource ID of 0 leaves the dialog without a title.
        if (!(title.value as String).isBlank()) builder.setTitle(title.value as String) else if ((titleResId.value as Number).toInt() != 0) builder.setTitle((titleResId.value as Number).toInt())
        // htmlMessage only affects text messages: with it set, messageText "<b>Hi</b>" shows a
        // bold Hi, while a messageResId is always set as plain resource text.
        if (!(message.value as String).isBlank()) (if (htmlMessage.value as Boolean) builder.setMessage(Html.fromHtml(message.value as String, Html.FROM_HTML_MODE_LEGACY)) else builder.setMessage(message.value as String)) else if ((messageResId.value as Number).toInt() != 0) builder.setMessage((messageResId.value as Number).toInt())
    }

    open fun addButtons(builder: AlertDialog.Builder): Unit {
        // MASK_STRING_YES_NO only swaps the labels; whether each button appears depends solely on
        // MASK_OK and MASK_CANCEL.
        if (currentDialogType().hasFlag(DialogType.MASK_OK)) builder.setPositiveButton(if (currentDialogType().hasFlag(DialogType.MASK_STRING_YES_NO)) R.string.yes else android.R.string.ok, clickListener)
        if (currentDialogType().hasFlag(DialogType.MASK_CANCEL)) builder.setNegativeButton(if (currentDialogType().hasFlag(DialogType.MASK_STRING_YES_NO)) R.string.btn_no else R.string.cancel, clickListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = createBuilder()
        applyTexts(builder)
        addButtons(builder)
        return builder.create()
    }

    final override fun onCancel(dialog: DialogInterface): Unit {
        // A type with MASK_CANCEL reports RESULT_CANCELED, and one with only MASK_OK reports
        // RESULT_OK, so a cancelled OK-only notice still counts as confirmed; with neither flag no
        // result is sent.
        if (currentDialogType().hasFlag(DialogType.MASK_CANCEL)) sendResult(Activity.RESULT_CANCELED) else if (currentDialogType().hasFlag(DialogType.MASK_OK)) sendResult(Activity.RESULT_OK)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    fun currentDialogType(): DialogType = dialogType.value as DialogType

    companion object {
        /** An OK dialog with a title and a message (the comment screens' notices). */
        fun newInstance(title: String, message: String): AlertDialogFragment = DialogFactory.createDialogByText(title, message)
    }
}
