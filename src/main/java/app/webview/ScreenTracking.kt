package app.webview

/** The screens' own form of [BaseToolbarFragment.trackScreen] (CommentHistoryFragment calls it so). */
fun BaseToolbarFragment.trackScreen(screenName: Int) = BaseToolbarFragment.trackScreen(this, screenName)
