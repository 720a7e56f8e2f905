package app.webview

/** Tracks the screen by its number, as BaseToolbarFragment.trackScreen(fragment, screenName) does. */
fun BaseToolbarFragment.trackScreen(screenName: Int) = BaseToolbarFragment.trackScreen(this, screenName)
