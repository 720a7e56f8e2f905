package app.webview

<<<<<<< HEAD
/** The screens' own form of [BaseToolbarFragment.trackScreen] (CommentHistoryFragment calls it so). */
=======
/** Tracks the screen by its number, as BaseToolbarFragment.trackScreen(fragment, screenName) does. */
>>>>>>> main
fun BaseToolbarFragment.trackScreen(screenName: Int) = BaseToolbarFragment.trackScreen(this, screenName)
