/*
 * Sets one query parameter of a URL, appending it when absent and otherwise rebuilding the URL
 * with it replaced.
 */
package app.util5

import android.net.Uri

// URLのクエリパラメータを設定する（既にあれば値を置き換える）
fun replaceQueryParameter(url: String, paramName: String?, newParamValue: String): String {
    val uri = Uri.parse(url)
    val queryParameterValue = uri.getQueryParameter(paramName) ?: return uri.buildUpon()
        .appendQueryParameter(paramName, newParamValue).toString()
    val newUri = Uri.Builder()
    newUri.scheme(uri.scheme)
    newUri.authority(uri.authority)
    newUri.path(uri.path)
    newUri.encodedFragment(uri.encodedFragment)

    // Each name comes once and getQueryParameter gives its first value, so a repeated parameter
    // keeps only one value.
    for (name in uri.queryParameterNames) {
        if (name == paramName) {
            newUri.appendQueryParameter(name, newParamValue)
        } else {
            newUri.appendQueryParameter(name, uri.getQueryParameter(name))
        }
    }

    return newUri.build().toString()
}
