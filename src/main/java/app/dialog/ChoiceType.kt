package app.dialog

/** The buttons of CommentConfirmDialog: yes and no, or a confirmation only (by ordinal). */
enum class ChoiceType {
    YES_NO,
    CONFIRM,
}
