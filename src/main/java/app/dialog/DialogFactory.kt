package app.dialog

import android.os.Bundle
import app.ads2.ComposerHelper
import app.util.AppUtils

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
        // Only the resource ids carry content here. Both literal texts are passed as empty
        // strings.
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

    @JvmOverloads
    fun createDialogByText(
        titleText: String,
        messageText: String,
        cancelable: Boolean = true,
        dialogType: DialogType = DialogType.DIALOG_OK,
        userData: Bundle? = null,
        resultListenerKey: String? = null
    ): AlertDialogFragment {
        // Android never assigns resource id 0, so both ids here are marked as unset and only the
        // literal texts carry content.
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
        // Both ids are stored even when 0, so the dialog always finds these keys.
        val args = AppUtils.createIntBundle(titleResId, messageResId, "titleResId", "messageResId")
        args.putString("titleText", titleText)
        args.putString("messageText", messageText)
        // The ordinal is stored instead of the name. Reordering the DialogType constants changes
        // what existing argument bundles, including restored ones, decode to.
        args.putInt("dialogType", dialogType.ordinal)
        args.putBoolean("cancelable", cancelable)
        // "userData" is absent from the bundle, rather than null, when no data is given.
        if (userData != null) {
            args.putBundle("userData", userData)
        } // if (userData != null)
        args.putBoolean("htmlMessage", htmlMessage)
        // Stored even when null, so the key is always present.
        args.putString("resultListenerKey", resultListenerKey)
        dialog.arguments = args
        return dialog
    }

    fun createPickerDialog(resultKey: String?, firstSelectedValue: String?, values: Array<String>): NumberPickerDialogFragment {
        // Picker dialogs always carry the OK/CANCEL type. Callers cannot choose another.
        val dialogType = DialogType.DIALOG_OK_CANCEL
        val dialog = NumberPickerDialogFragment()
        val args = ComposerHelper.createBundle("resultKey", resultKey)
        args.putStringArray("pickerValues", values)
        args.putString("firstSelectedValue", firstSelectedValue)
        args.putInt("dialogType", dialogType.ordinal)
        dialog.arguments = args
        return dialog
    } // createPickerDialog

    /**
     * "confirmDelete" returns InfoDialogFragment and "lastConfirmDelete" returns
     * PurchaseInfoDialog. Any other mode returns OkDialogFragment with only "key_mode", and the
     * three counts are dropped. Matching is case-sensitive.
     */
    fun createDeleteConfirmDialog(mode: String, pointTotal: String, telteRaNum: String, ticketNum: String): TicketDialogFragment {
        if (mode == "confirmDelete") {
            return InfoDialogFragment().apply {
                val args = Bundle().apply {
                    putString("key_mode", mode)
                    putString("pointTotal", pointTotal)
                    putString("telteRaNum", telteRaNum)
                    putString("ticketNum", ticketNum)
                }
                this.arguments = args
            }
        } else if (mode == "lastConfirmDelete") {
            return PurchaseInfoDialog().apply {
                val args = Bundle().apply {
                    putString("key_mode", mode)
                    putString("pointTotal", pointTotal)
                    putString("telteRaNum", telteRaNum)
                    putString("ticketNum", ticketNum)
                }
                this.arguments = args
            }
        } else {
            return OkDialogFragment().apply {
                val args = Bundle().apply {
                    putString("key_mode", mode)
                }
                this.arguments = args
            }
        }
    } // createDeleteConfirmDialog
}
