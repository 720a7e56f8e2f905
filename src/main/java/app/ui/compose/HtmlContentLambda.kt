/*
 * One callback type runs one of seven small view tasks on its argument, chosen by kind. It can
 * fill a TextView with the HTML, build a styled TextView or a WebView from a Context, set a
 * request header, or set image semantics. Each branch casts its argument without checking, so a
 * type that does not match the kind throws ClassCastException. Branches that only change their
 * argument return Unit, and the two factory branches return the new view.
 */
package app.ui.compose

import app.R
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.text.HtmlCompat
import app.webview.WebViewClientDelegate

class HtmlContentLambda(
    private val html: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val view = arg
        when (kind) {
            0 -> {
                val textView = view as TextView
                // Kinds 0 and 1 behave alike using the compat parser; kind 3 uses the platform
                // Html parser with the same legacy mode flag.
                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                return Unit
            }
            1 -> {
                val textView = view as TextView
                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                return Unit
            }
            2 -> {
                val context = view as Context
                // The result is a single bold 12sp line in the light color, cut with an ellipsis
                // at its end.
                return TextView(context).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(resources.getColor(R.color.clr_light, context.theme))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
                    text = Html.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            3 -> {
                val textView = view as TextView
                textView.text = Html.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                return Unit
            }
            4 -> {
                val reservation = view as okhttp3.Request.Builder
                reservation.header("Content-Encoding", html)
                return Unit
            }
            5 -> {
                val builder = view as SemanticsPropertyReceiver
                builder.contentDescription = html
                builder.role = Role.Image
                return Unit
            }
            else -> {
                val context = view as Context
                // Any kind above 5 lands here, and html is used as the URL to load.
                return WebView(context).apply {
                    webViewClient = WebViewClientDelegate(context, 4)
                    loadUrl(html)
                    settings.domStorageEnabled = true
                }
            }
        }
    }
}
