/*
 * Each call casts or unpacks arg as the kind fixed at construction requires, then hands the result
 * to the wrapped callback. Some branches also update shared singletons such as DialogMessages and
 * FavoriteTitles, either alongside the callback or in place of calling it. Most kinds return Unit,
 * kinds 10 and 11 return a Boolean, and kind 16 returns the View the callback produced.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.recyclerview.widget.RecyclerView
import app.client.InstallConfig
import app.dialog.DialogFactory
import app.favorites.FavoritesListener
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewer.FavoriteTitles
import app.viewer.DialogMessages
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TopFavoriteTitle

// Adapts the incoming value for the wrapped callback; the kind selects the adaptation.
class CallbackDispatcher(private val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val loading = ResultStatus.LOADING
        // Stays true unless kind 10 or 11 sees a LOADING status, so those kinds return false while
        // loading and true once the info has been forwarded.
        var handled = true
        val callback = this.callback
        // Casts are not checked against kind: a wrongly typed arg, or null where a non-null type
        // is cast, throws.
        return when (kind) {
            0 -> {
                callback(arg as Uri)
                Unit
            }
            1 -> {
                callback(arg as Uri)
                Unit
            }
            2 -> {
                // Any Number is narrowed with toInt, so 7L becomes 7 and 2.9 becomes 2.
                callback((arg as Number).toInt())
                Unit
            }
            3 -> {
                val pair = arg as Pair<*, *>
                // Both pair members must be Strings; the dialog is posted before the callback
                // receives false.
                DialogMessages.postDialog(DialogFactory.createDialogByText(pair.first as String, pair.second as String))
                callback(false)
                Unit
            }
            4 -> {
                // A null response or a null favoriteTitleList leaves FavoriteTitles untouched and
                // skips the refresh.
                val response = arg as GetTopFavoriteListResponse?
                if (response != null) {
                    val favoriteTitleList: Array<TopFavoriteTitle>? = response.favoriteTitleList
                    if (favoriteTitleList != null) {
                        val titles = FavoriteTitles.titles
                        val list = ArrayList<FavoriteTitle>()
                        // Only titleId and ticketRecoverTime are copied from each entry, in
                        // response order.
                        for (title in favoriteTitleList) {
                            list.add(
                                FavoriteTitle(
                                    titleId = title.titleId,
                                    ticketRecoverTime = title.ticketRecoverTime
                                )
                            )
                        }
                        titles.addAll(list.toTypedArray())
                        // The refresh runs after the additions. The wrapped function object must
                        // itself implement FavoritesListener, or this cast throws.
                        FavoriteTitles.refresh(callback as FavoritesListener)
                    }
                }
                Unit
            }
            5 -> {
                callback(arg)
                Unit
            }
            6 -> {
                callback(arg as Magazine)
                Unit
            }
            7 -> {
                val coordinates = arg as LayoutCoordinates
                // The callback receives the measured height in pixels, so a 320×48 layout passes
                // 48.
                callback(coordinates.size.height)
                Unit
            }
            8 -> {
                callback(arg as InstallConfig)
                Unit
            }
            9 -> {
                val coordinates = arg as LayoutCoordinates
                callback(coordinates.size.height)
                Unit
            }
            10 -> {
                val info = arg as LoadingInfo<*>
                if (info.status == loading) {
                    handled = false
                } else {
                    callback(info)
                }
                handled
            }
            11 -> {
                val info = arg as LoadingInfo<*>
                if (info.status == loading) {
                    handled = false
                } else {
                    callback(info)
                }
                handled
            }
            12 -> {
                val info = arg as LoadingInfo<*>
                // Only non-null data is forwarded. The status is not checked, and null data leaves
                // the callback uncalled.
                val data = info.data
                if (data != null) {
                    callback(data)
                }
                Unit
            }
            13 -> {
                val info = arg as LoadingInfo<*>
                val data = info.data
                if (data != null) {
                    callback(data)
                }
                Unit
            }
            14 -> {
                val response = arg as GetEpisodeCommentLikeResponse
                callback(response.likeStatus)
                Unit
            }
            15 -> {
                val response = arg as GetEpisodeCommentLikeResponse
                callback(response.likeStatus)
                Unit
            }
            // The callback's result is returned as a View, and a non-View result throws.
            16 -> callback(arg as Context) as View
            else -> {
                // Every kind not matched above ends here. Only a RecyclerView reaches the
                // callback, and other views are ignored.
                val view = arg as View
                if (view is RecyclerView) {
                    callback(view)
                }
                Unit
            }
        }
    }
}
