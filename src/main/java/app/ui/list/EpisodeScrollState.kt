package app.ui.list

/** Whether the episode list is being scrolled; the title page's panels show while it is idle. */
enum class EpisodeScrollState {
    IDLE,
    SCROLLING,
}
