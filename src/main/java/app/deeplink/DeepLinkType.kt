package app.deeplink

/** What a flow that the host shows a loading state for is waiting on. */
enum class DeepLinkType {
    /** The mini game's rewarded video. */
    MINIGAME_VIDEO,
}
