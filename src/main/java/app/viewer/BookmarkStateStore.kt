package app.viewer

import app.prefs.AppPreferences
import org.json.JSONException
import org.json.JSONObject

/**
 * The viewer's bookmark: where the reader was (episode or volume, page) and whether the viewer is
 * still open, kept as a JSON string in the viewerBookmarkStatus preference (the viewing state part
 * of ViewingStateStore, moved out of it).
 */
object BookmarkStateStore {
    /**
     * Returns null if the stored string is not valid JSON or lacks isViewing, page or badge.
     */
    @JvmStatic
    fun loadViewingState(): BookmarkStatus? {
        val json = AppPreferences.viewerBookmarkStatus
        return try {
            val jsonObject = JSONObject(json)
            val isViewing = jsonObject.getBoolean("isViewing")
            // Each id is read on its own, so an absent or non-numeric id becomes null without
            // discarding the whole state.
            val episodeId = try { jsonObject.getInt("episodeId") } catch (e: JSONException) { null }
            val magazineId = try { jsonObject.getInt("magazineId") } catch (e: JSONException) { null }
            val comicId = try { jsonObject.getInt("comicId") } catch (e: JSONException) { null }
            // page and badge are required; if either is missing, the whole load returns null.
            val page = jsonObject.getInt("page")
            val badge = jsonObject.getInt("badge")
            // A missing expired key yields an empty string, not null.
            val expired = jsonObject.optString("expired")
            BookmarkStatus(isViewing, episodeId, magazineId, comicId, page, badge, expired)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Only clears isViewing and rewrites the state; does nothing when nothing is stored or the
     * stored value fails to parse.
     */
    @JvmStatic
    fun clearViewing() {
        val viewingState = loadViewingState()
        if (viewingState != null) {
            viewingState.isViewing = false
            saveViewingState(viewingState)
        }
    }

    /**
     * If serialization fails, the stored value is left untouched rather than overwritten.
     */
    @JvmStatic
    fun saveViewingState(viewingState: BookmarkStatus) {
        val string = try {
            val jsonObject = JSONObject()
            jsonObject.put("isViewing", viewingState.isViewing)
            // Putting null removes the key, so a null id is omitted and loads back as null.
            jsonObject.put("episodeId", viewingState.episodeId)
            jsonObject.put("magazineId", viewingState.magazineId)
            jsonObject.put("comicId", viewingState.comicId)
            jsonObject.put("page", viewingState.page)
            jsonObject.put("badge", viewingState.badge)
            jsonObject.put("expired", viewingState.expired)
            jsonObject.toString()
        } catch (e: JSONException) {
            null
        }
        if (string != null) {
            AppPreferences.viewerBookmarkStatus = string
        }
    }
}
