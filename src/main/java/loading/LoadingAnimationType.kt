package loading

/** The loading animation MainActivity shows while an episode opens (the one a video unlock uses). */
enum class LoadingAnimationType {
    WATCH_VIDEO
}
