package app.ui.compose

import app.tracking.EventDispatcher
import app.viewer.FavoriteTitles
import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse

/**
 * Callbacks sharing one class; `kind` selects the behaviour.
 */
internal class FavoriteCallbacks(private val kind: Int, private val onDone: (() -> Any?)?) : (Any?) -> Any? {
    /**
     * p1 must match the kind: kind 1 needs an AddFavoriteResponse, kind 2 a
     * GetFavoriteListResponse, or the cast throws. Kinds 3 and above throw if onDone is null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { // keyboard action: run the callback
                onDone?.invoke()
                return Unit
            }
            1 -> { // AddFavorite callback — add to local list, report the new count, then run the callback
                val resp = p1 as AddFavoriteResponse
                FavoriteTitles.favoriteTitles.add(resp.addFavoriteTitle)
                // The size is read after the add, so the reported count includes the new title.
                EventDispatcher.instance.report(9, FavoriteTitles.favoriteTitles.size)
                EventDispatcher.identifyUser()
                onDone?.invoke()
                return Unit
            }
            2 -> { // GetFavoriteList callback — replace local list, report the count if it changed, then run the callback
                val resp = p1 as GetFavoriteListResponse
                val list = resp.favoriteTitleList.toList()
                // The size has to be captured before clear(); read after it, the size would always
                // be zero.
                val previousSize = FavoriteTitles.favoriteTitles.size
                FavoriteTitles.favoriteTitles.clear()
                FavoriteTitles.favoriteTitles.addAll(list)
                // If the new list has the same size, nothing is reported, even when its titles
                // differ.
                if (previousSize != FavoriteTitles.favoriteTitles.size) {
                    EventDispatcher.instance.report(9, FavoriteTitles.favoriteTitles.size)
                    EventDispatcher.identifyUser()
                }
                onDone?.invoke()
                return Unit
            }
            3 -> { // returns the callback's result
                // This is the only kind that returns onDone's result; the others return Unit.
                return onDone!!.invoke()
            }
            else -> { // (List<*>) -> Unit — run the callback
                onDone!!.invoke()
                return Unit
            }
        }
    }
}
