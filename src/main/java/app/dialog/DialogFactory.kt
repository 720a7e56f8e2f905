/*
 * Builds AlertDialogFragment instances whose whole configuration travels in the arguments bundle,
 * so it survives the fragment being recreated. The two public builders fill either the resource-id
 * pair or the text pair and pass everything to createDialog, which writes the keys.
 */
package app.dialog

import android.os.Bundle
import app.util.createIntBundle

object DialogFactory {
    @JvmOverloads
    fun createDialogByResId(
        titleResId: Int,
        messageResId: Int,
        cancelable: Boolean = true,
        dialogType: DialogType = DialogType.DIALOG_OK,
        userData: Bundle? = null,
        resultListenerKey: String? = null
    ): AlertDialogFragment {
        return createDialog(
            titleResId,
            messageResId,
            "",
            "",
            cancelable,
            dialogType,
            userData,
            htmlMessage = false,
            resultListenerKey = resultListenerKey
        )
    }

    /**
     * Mirror of the id variant: both resource ids are passed as 0 and the text carries the
     * content.
     */
    @JvmOverloads
    fun createDialogByText(
        titleText: String,
        messageText: String,
        cancelable: Boolean = true,
        dialogType: DialogType = DialogType.DIALOG_OK,
        userData: Bundle? = null,
        resultListenerKey: String? = null
    ): AlertDialogFragment {
        return createDialog(
            0,
            0,
            titleText,
            messageText,
            cancelable,
            dialogType,
            userData,
            htmlMessage = false,
            resultListenerKey = resultListenerKey
        )
    }

    fun createDialog(
        titleResId: Int,
        messageResId: Int,
        titleText: String,
        messageText: String,
        cancelable: Boolean,
        dialogType: DialogType,
        userData: Bundle?,
        htmlMessage: Boolean,
        resultListenerKey: String?
    ): AlertDialogFragment {
        val dialog = AlertDialogFragment()
        val args = createIntBundle(titleResId, messageResId, "titleResId", "messageResId")
        args.putString("titleText", titleText)
        args.putString("messageText", messageText)
        // The enum is stored by ordinal, so reordering DialogType's constants changes what
        // already-built dialogs read back.
        args.putInt("dialogType", dialogType.ordinal)
        args.putBoolean("cancelable", cancelable)
        // userData is stored only when given, while resultListenerKey below is written even when
        // null.
        if (userData != null) {
            args.putBundle("userData", userData)
        } // if (userData != null)
        args.putBoolean("htmlMessage", htmlMessage)
        args.putString("resultListenerKey", resultListenerKey)
        dialog.arguments = args
        return dialog
    }
}
