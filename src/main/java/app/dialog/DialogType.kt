package app.dialog

/**
 * The buttons of an [AlertDialogFragment]. DialogFactory stores the ordinal in the arguments, so
 * the order of the constants is part of saved dialog state.
 */
enum class DialogType(private val flags: Int) {
    DIALOG_OK(1),
    DIALOG_OK_CANCEL(1 or 2),
    DIALOG_YES_NO(1 or 2 or 4),
    /** No buttons of its own. */
    DIALOG_NONE(0),
    /** The pickers (ordinals 4 and 5 in the callers' arguments) set their own buttons. */
    DIALOG_NUMBER_PICKER(0),
    DIALOG_LIST_PICKER(0);

    fun hasFlag(mask: Int): Boolean = flags and mask == mask

    companion object {
        /** An OK (or Yes) button. */
        const val MASK_OK = 1
        /** A Cancel (or No) button. */
        const val MASK_CANCEL = 2
        /** The buttons read Yes/No instead of OK/Cancel. */
        const val MASK_STRING_YES_NO = 4
    }
}
