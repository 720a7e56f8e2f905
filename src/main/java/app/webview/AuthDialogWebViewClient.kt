/*
 * Runs the WebView of the auth dialog P_2 in mode 3. It shows and dismisses P_2.e around page
 * loads and turns load and SSL errors into calls to P_2.e. A redirect to P_2.b is read as the
 * dialog's result: with no error, message or code, its Bundle goes to P_2's listener once and the
 * dialog is dismissed. Access-denied errors and code 4201 cancel the dialog, and any other error
 * is reported with a FacebookRequestError. Other links open in another activity unless they are
 * dialog or touch pages, which stay in the WebView.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.FacebookRequestError
import com.facebook.internal.J_2
import com.facebook.internal.P_2

import java.util.regex.Pattern

import app.webview.WebViewClientDelegate.Companion.startActivitySafely

/**
 * The auth dialog's client: mode 3 of WebViewClientDelegate, moved here as it stands. owner is the
 * P_2 dialog; any other mode keeps the default handling.
 */
class AuthDialogWebViewClient(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * The dialog's own constructor, which fixes the mode at 3.
     */
    constructor(authDialog: P_2) : this(authDialog, 3)

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            3 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                (owner as P_2).e(com.facebook.i_2(description, errorCode, failingUrl))
                return
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        val owner = this.owner
        when (mode) {
            3 -> {
                val uri = Uri.parse(s)
                // Facebook dialog pages stay inside the WebView
                val isDialogUrl = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)

                val authDialog = (owner as P_2)
                // Only a URL that begins with P_2.b counts as the result; P_2.c turns it into the
                // Bundle the checks below read.
                if (s.startsWith(authDialog.b)) {
                    val bundle: Bundle = authDialog.c(s)
                    // Each value falls back through its alternative keys: error then error_type,
                    // and error_msg then error_message then error_description.
                    var error = bundle.getString("error")
                    if (error == null) {
                        error = bundle.getString("error_type")
                    }
                    var error_msg = bundle.getString("error_msg")
                    if (error_msg == null) {
                        error_msg = bundle.getString("error_message")
                    }
                    if (error_msg == null) {
                        error_msg = bundle.getString("error_description")
                    }
                    val error_code = bundle.getString("error_code")
                    // An absent error_code, one J_2.A accepts, or one that is not a number becomes
                    // -1; for example "190" gives 190 and "abc" gives -1.
                    val parseInt = if (error_code != null && !J_2.A(error_code)) {
                        try {
                            error_code.toInt()
                        } catch (e: NumberFormatException) {
                            -1
                        }
                    } else {
                        -1
                    }
                    // Success needs all three to be missing: J_2.A holds for both error and
                    // error_msg, and the code is -1.
                    if (J_2.A(error) && J_2.A(error_msg) && parseInt == -1) {
                        val listener = authDialog.c
                        // P_2.i lets the listener run only once, so a second matching redirect
                        // does nothing.
                        if (listener != null && !authDialog.i) {
                            authDialog.i = true
                            listener.b(bundle, null)
                            authDialog.dismiss()
                        }
                    } else if (error == "access_denied" || error == "OAuthAccessDeniedException") {
                        authDialog.cancel()
                    } else if (parseInt == 4201) {
                        authDialog.cancel()
                    } else {
                        // Any other failure reaches P_2.e with the code (-1 when there is none),
                        // the error and the message.
                        authDialog.e(com.facebook.q_2(FacebookRequestError(parseInt, error, error_msg), error_msg))
                    }
                } else if (s.startsWith("fbconnect://cancel")) {
                    authDialog.cancel()
                } else if (isDialogUrl || s.contains("touch")) {
                    return false
                } else {
                    // If no activity takes the link, false lets the WebView load it instead;
                    // otherwise the link is consumed by the true below.
                    try {
                        startActivitySafely(authDialog.getContext(), Intent("android.intent.action.VIEW", Uri.parse(s)))
                    } catch (e2: ActivityNotFoundException) {
                        return false
                    }
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, s)
        }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        when (mode) {
            3 -> {
                super.onPageFinished(view, s)
                val authDialog = (owner as P_2)
                // While P_2.j is false, the P_2.e shown in onPageStarted is dismissed here.
                if (!authDialog.j) {
                    val dialog = authDialog.e
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
                // Whether or not anything was dismissed, P_2's views are then shown over a
                // transparent background and P_2.k is set.
                authDialog.g_2?.setBackgroundColor(0)
                authDialog.d?.visibility = View.VISIBLE
                authDialog.f?.visibility = View.VISIBLE
                authDialog.k = true
                return
            }
            else -> super.onPageFinished(view, s)
        }
    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
        when (mode) {
            3 -> {
                J_2.F("FacebookSDK.WebDialog", "Webview loading URL: ".plus(s))
                super.onPageStarted(view, s, bitmap)
                val authDialog = (owner as P_2)
                // While P_2.j is false, P_2.e is shown each time a page starts, and onPageFinished
                // dismisses it.
                if (!authDialog.j) {
                    authDialog.e?.show()
                }
                return
            }
            else -> super.onPageStarted(view, s, bitmap)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            3 -> {
                super.onReceivedSslError(view, handler, error)
                // The load is always cancelled on an SSL error, and P_2.e gets an error with code
                // -11 and no message or URL.
                handler.cancel()
                (owner as P_2).e(com.facebook.i_2(null, -11, null))
                return
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }
}
