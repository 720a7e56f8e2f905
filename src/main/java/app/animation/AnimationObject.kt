package app.animation

// アニメーションData Classの定義
data class AnimationObject(val resourceId: Int, val startMaker: String, val endMaker: String)
