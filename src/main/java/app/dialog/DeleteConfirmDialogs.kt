/*
 * Builds the dialog fragment for a deletion-confirmation step: the chosen fragment gets its
 * arguments Bundle before it is returned, so it can read its mode and counts once created, and the
 * caller shows it.
 */
package app.dialog

import android.os.Bundle

/**
 * "confirmDelete" returns InfoDialogFragment and "lastConfirmDelete" returns
 * PurchaseInfoDialog. Any other mode returns OkDialogFragment with only "key_mode", and the
 * three counts are dropped. Matching is case-sensitive.
 */
fun DialogFactory.createDeleteConfirmDialog(mode: String, pointTotal: String, telteRaNum: String, ticketNum: String): TicketDialogFragment {
    if (mode == "confirmDelete") {
        return InfoDialogFragment().apply {
            val args = Bundle().apply {
                // Every branch stores the mode under key_mode, so each fragment can tell which
                // step it shows.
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
        // For example, mode okDialog lands here with arguments holding only key_mode okDialog.
        return OkDialogFragment().apply {
            val args = Bundle().apply {
                putString("key_mode", mode)
            }
            this.arguments = args
        }
    }
} // createDeleteConfirmDialog
