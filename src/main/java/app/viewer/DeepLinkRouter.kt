/*
 * Routes incoming URIs to callbacks or to external activities. Callbacks are kept in two
 * insertion-ordered maps, one keyed by scheme and one keyed by a (host, path) pair, and they must
 * be registered before dispatch is called. dispatch tries its cases in a fixed order. First, a
 * scheme starting with '#' is opened externally. Next, the in-app scheme goes to its host/path
 * handler. Then web links on the reader host are rewritten into in-app URIs. Then the privacy page
 * on the managed hosts is opened externally. Last, the URI goes to a scheme handler or to a view
 * intent.
 */
package app.viewer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.safedk.android.utils.Logger

class DeepLinkRouter {

    @JvmField
    val schemeRoutes = LinkedHashMap<String, (Uri) -> Unit>()

    @JvmField
    val hostPathRoutes = LinkedHashMap<Pair<String, String>, (Uri) -> Unit>()

    fun registerSchemeHandler(scheme: String, callback: (Uri) -> Unit) {
        schemeRoutes[scheme] = callback
    }

    fun registerPathHandler(host: String, path: String, callback: (Uri) -> Unit) {
        // The key must match what splitUri produces, which has no leading or trailing slashes, so
        // a handler is registered as "title" and not "/title".
        val key = host to path
        hostPathRoutes[key] = callback
    }

    fun dispatch(context: Context, uri: Uri) {
        val path = uri.path ?: ""
        val host = uri.host ?: ""
        // This is a substring match, so any host that contains either string counts as managed,
        // including subdomains.
        val isManagedDomain = host.contains("publisher.example") ||
                              host.contains("publisher-site.example")
        val isPrivacyPolicy = path.contains("privacy/index.html")

        // 1. 先頭に'#'が付いたURIは、'#'を取り除いて外部アプリで開く
        if (uri.scheme?.startsWith('#') == true) {
            val baseUri = Uri.parse(uri.toString().dropWhile { it == '#' })
            context.startActivitySafely(Intent(Intent.ACTION_VIEW, baseUri))
            return
        }

        // 2. スキームがmagazinepocketの場合の登録済みパスハンドラ呼び出し
        if (uri.scheme == "magazinepocket") {
            val (host, path) = splitUri(uri)
            // An unregistered pair gives null and the invoke is skipped, so the URI is dropped
            // without falling back to a browser.
            hostPathRoutes[host to path]?.invoke(uri)
            return
        }

        // 3. Webサイトのリンクをアプリ内スキームのリンクに変換して呼び出し
        if (uri.authority == "app.reader.example") {
            val builder = Uri.Builder().scheme("magazinepocket")
            var pathUri: Uri? = null
            // A web link whose segments are "title" and "123" becomes an in-app URI with authority
            // "title" and query title_id=123. A missing or non-numeric id, or any other path,
            // falls through to authority "top".
            if (uri.pathSegments.firstOrNull() == "title") {
                val titleId = uri.pathSegments.getOrNull(1)?.toIntOrNull()
                if (titleId != null) {
                    pathUri = builder.authority("title").appendQueryParameter("title_id", titleId.toString()).build()
                }
            }
            val tempUri = pathUri ?: builder.authority("top").build()
            // The built URI has no path, so this yields ("title", "") or ("top", ""). Handlers for
            // converted links must be registered with an empty path.
            val (host, path) = splitUri(tempUri)
            hostPathRoutes[host to path]?.invoke(tempUri)
            return
        } else if (isManagedDomain && isPrivacyPolicy) {
            context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
            return
        }

        // 4. スキームによるハンドラ呼び出し、未登録ならブラウザ起動
        if (uri.scheme in schemeRoutes) {
            schemeRoutes[uri.scheme]?.invoke(uri)
        } else {
            context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Parses the string and runs the full dispatch chain.
     */
    fun openUrl(context: Context, uriStr: String) {
        val uri = Uri.parse(uriStr)
        dispatch(context, uri)
    }

    /**
     * This is a shorter chain than dispatch. It does no web-link conversion, no privacy check and
     * no scheme-handler lookup. It only does in-app routing or opens an external view.
     */
    fun launchUrl(context: Context, url: String) {
        var uri = Uri.parse(url)
        if (uri.scheme == "magazinepocket") {
            val (host, path) = splitUri(uri)
            hostPathRoutes[host to path]?.invoke(uri)
        } else {
            // 先頭に'#'が付いたURIは、'#'を取り除いて開く
            if (uri.scheme?.startsWith('#') == true) {
                uri = Uri.parse(uri.toString().dropWhile { it == '#' })
            }
            context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    companion object {
        @JvmStatic
        fun splitUri(uri: Uri) = when {
            uri.scheme == "magazinepocket" -> uri.authority.orEmpty().trim('/') to
                uri.path.orEmpty().trim('/')
            else -> "" to ""
        }

        /**
         * A null intent does nothing. Only ActivityNotFoundException is caught and logged, so any
         * other exception from startActivity reaches the caller.
         */
        fun Context.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            try {
                if (intent != null) this.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.d("No activity found to handle intent")
            }
        }
    }
}
