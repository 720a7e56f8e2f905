package app.deeplink

import android.net.Uri
import app.viewer.EventUrlResolver
import app.viewer.DeepLinkRouter as ViewerLinkRouter
import kotlinx.coroutines.CoroutineScope

// Coroutine body that resolves the uri and hands the result to a UriLinkHandler.
fun loadUri(uri: Uri, router: DeepLinkRouter, viewerRouter: ViewerLinkRouter): suspend CoroutineScope.() -> Unit = {
    EventUrlResolver.resolveEventUrl(uri, UriLinkHandler(router, viewerRouter, 0))
}
