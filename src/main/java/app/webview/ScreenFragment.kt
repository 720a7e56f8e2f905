package app.webview

/**
 * Concrete, open subclass that keeps every default toolbar setting of BaseToolbarFragment.
 */
open class ScreenFragment : BaseToolbarFragment()
