/*
 * Suspend block for a coroutine launch: it passes the stored uri as a string, with allowRedirect,
 * to AuthUrlBuilder and has the application's adTracker open the resulting url in appContext.
 */
package app.deeplink

import ui.extensions.AppUtils as AppGlobals
import app.viewer.DeepLinkRouter
import app.web.AuthUrlBuilder

import android.content.Context
import android.net.Uri

import kotlinx.coroutines.CoroutineScope

class OpenWebUrlAction(
    val appContext: Context,
    val uri: Uri,
    val allowRedirect: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val webOpener: DeepLinkRouter = AppGlobals.getMageApplication().adTracker
        val uriString = uri.toString()
        val url = AuthUrlBuilder.buildAuthenticatedUrl(uriString, allowRedirect)
        webOpener.openUrl(appContext, url)
    }
}
