/*
 * Abstract subclass of BaseToolbarFragment that adds no members of its own.
 */
package app.webview

abstract class AbstractScreenFragment : BaseToolbarFragment()
