package app.titledetail.compose

/** Whether the title page shows the support popup (SHOWING once a support's result is handled). */
enum class PopupDisplayState {
    HIDDEN,
    SHOWING,
}
