package app.ui.list

/** Whether a title's episode list is moving: the point panel shows only while it is IDLE. */
enum class EpisodeScrollState {
    IDLE,
    SCROLLING,
}
