package app.minigame

/**
 * ミニゲームの情報
 */
data class MiniGameData(
    val miniGameId: Int,
    val miniGameUrl: String,
    val rewardType: Int,
    val rewardValue: Int,
)
