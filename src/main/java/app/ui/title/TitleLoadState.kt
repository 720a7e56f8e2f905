package app.ui.title

/** State of a title page section; TitleDetailViewModel starts it at NONE and names no other. */
enum class TitleLoadState {
    NONE,
}
