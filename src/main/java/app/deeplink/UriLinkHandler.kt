/*
 * Runs one of two URI callbacks chosen by kind, both working with the holder and router passed in.
 * Kind 0 shows the event list when given null, and otherwise opens the URI through
 * OpenWebUrlAction, launched on the application's appScope with the main dispatcher. Any other
 * kind launches loadUri's block for the URI on that same scope and dispatcher, and requires a
 * non-null Uri.
 */
package app.deeplink

import ui.extensions.AppUtils as AppGlobals
import app.event.list.EventListFragment
import app.viewer.DeepLinkRouter

import android.content.Context
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UriLinkHandler(
    val holder: app.deeplink.DeepLinkRouter,
    val router: DeepLinkRouter,
    // Selects which of the merged lambdas this instance runs.
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        val deepLinkRouter = this.router
        val deepLinkHandler = this.holder
        when (kind) {
            0 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val pair = DeepLinkRouter.splitUri(uri)
                    val host = pair.first
                    val path = pair.second
                    // When splitUri's first part is "lounge" and its second is "event", this
                    // branch does nothing, so such a link opens no page.
                    if (!(host == "lounge" && path == "event")) {
                        val activity = deepLinkHandler.activityRef.get()
                        // If the activity is gone or is not a Context, nothing is launched.
                        val context: Context? = activity as? Context
                        if (context != null) {
                            val scheme = uri.scheme
                            // A scheme starting with '#' turns redirects off, and a URI with no
                            // scheme keeps them on; for example, scheme "#x" gives false and
                            // "https" gives true.
                            val allowRedirect = if (scheme != null) !scheme.startsWith('#') else true
                            val application = AppGlobals.getMageApplication()
                            val dispatcher = Dispatchers.Main
                            val openAction = OpenWebUrlAction(context, uri, allowRedirect)
                            application.appScope.launch(dispatcher, block = openAction)
                        }
                    }
                } else {
                    val navigator = deepLinkHandler.activityRef.get() as ToolbarController?
                    if (navigator != null) {
                        navigator.showFragment(EventListFragment())
                    }
                }
                return unit
            }
            else -> {
                val uri = value as Uri
                val application = AppGlobals.getMageApplication()
                val dispatcher = Dispatchers.Main
                val loadAction = loadUri(uri, deepLinkHandler, deepLinkRouter)
                application.appScope.launch(dispatcher, block = loadAction)
                return unit
            }
        }
    }
}
