package app.web

import app.prefs.AppPreferences
import app.util5.ResourceStringLoader
import app.util5.replaceQueryParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A web page's address with the user's id (moved out of AppUtil, the name OpenWebUrlAction calls). */
object AuthUrlBuilder {
    // 取得したクエリ名のパラメータを設定したURLを返す
    suspend fun buildAuthenticatedUrl(url: String, z: Boolean): String {
        val queryName = withContext(Dispatchers.Default) {
            ResourceStringLoader(z, null).invokeSuspend(Unit) as String
        }
        val value = AppPreferences.userId.toString()
        return replaceQueryParameter(url, queryName, value)
    }
}
