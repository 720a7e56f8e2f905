/*
 * WebImageFragment that swaps in a bundled error page when a request fails. handleRequestError
 * ignores favicon.ico requests and otherwise calls showErrorView, which shows the icon and overlay
 * views and loads the asset page once. The errorShown flag blocks repeats until onDestroyView
 * clears it. The toolbar is shown only for screens that declare a back button.
 */
package app.webview

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale

/**
 * Base web screen that switches to a local error page when navigation fails.
 */
open class WebErrorFragment : WebImageFragment() {
    private var errorShown: Boolean = false

    /** A screen with a back button keeps the host's toolbar, whose back key leaves it. */
    open val hasBackButton: Boolean = false

    override val isToolbarVisible: Boolean
        get() = hasBackButton

    override fun onDestroyView() {
        super.onDestroyView()
        this.errorShown = false
    }

    fun handleRequestError(resourceRequest: WebResourceRequest?) {
        val urlString: String? = resourceRequest?.url?.toString()
        // The check ignores case, so a failing "FAVICON.ICO" request leaves the page alone; a null
        // request or url is ignored too.
        if (urlString != null && !urlString.lowercase(Locale.getDefault()).endsWith(
                "favicon.ico",
                false
            )
        ) {
            showErrorView()
        }
    }

    override fun resetToolbar() {
        // A tap on the error layout resets the host toolbar only after the error view has been
        // shown.
        if (this.errorShown) {
            interaction?.resetToolbar()
        }
    }

    fun showErrorView() {
        if (!this.errorShown) {
            this.errorShown = true
            val errorLayout = binding!!.errorLayout as ConstraintLayout
            errorLayout.setOnClickListener { resetToolbar() }
            val iconView = binding!!.iconView as ImageView
            iconView.visibility = View.VISIBLE
            val iconBackground = binding!!.iconBackground as ImageView
            iconBackground.visibility = View.VISIBLE
            val errorOverlay = binding!!.errorOverlay as ConstraintLayout
            errorOverlay.visibility = View.VISIBLE
            (binding!!.webView as WebView).loadUrl("file:///android_asset/webview_type_game_error.html")
        }
    }
}
