/*
 * An open subclass of ScreenFragment that adds no members of its own.
 */
package app.sort

import app.webview.ScreenFragment

open class ComposeBaseFragment : ScreenFragment()
