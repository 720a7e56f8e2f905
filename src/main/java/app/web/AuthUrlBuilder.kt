package app.web

import app.util5.replaceQueryParameter
import com.calvotor.mage2.R
import ui.extensions.AppUtils

/** A web page's address with the user's id (moved out of AppUtil, the name OpenWebUrlAction calls). */
object AuthUrlBuilder {
    // 取得したクエリ名のパラメータを設定したURLを返す
    suspend fun buildAuthenticatedUrl(url: String, z: Boolean): String {
        // The user id's query name (getUserIdKey) and the id (getMtId), as the support pages are given them.
        val queryName = AppUtils.getMageApplication().resources.getString(R.string.common_support_id)
        val value = AppUtils.getMageApplication().analyticsTracker.userRepository.userId.toString()
        return replaceQueryParameter(url, queryName, value)
    }
}
