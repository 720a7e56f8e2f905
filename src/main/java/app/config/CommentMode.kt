package app.config

/** How a list row shows an episode's comments; the episode list's rows take VISIBLE, the count. */
enum class CommentMode {
    NONE,
    HIDDEN,
    VISIBLE,
}
