package app.util

import android.view.View
import app.comic.ViewedEpisode
import app.data.history.ViewedStatus
import app.view.ClickListener
import com.calvotor.mage2.generated.model.Episode

// Moved out of app.util5.AppUtil, for the episode list's rows.

// エピソードの閲覧状態を取得する
fun Episode.isEpisodeViewed(viewedEpisodeList: List<ViewedEpisode>): Boolean {
    val episode = this
    val ret = viewedEpisodeList.find {
        it.episodeId == episode.episodeId
    } != null

    // A local viewed record wins. Only without one does the server flag decide.
    if (!ret) return EnumUtils.findByCode(episode.isViewed, ViewedStatus.values()) == ViewedStatus.VIEWED

    return ret
}

fun Episode.getEpisodeVisibility(viewedEpisodeList: List<ViewedEpisode>): Int {
    return when {
        isEpisodeViewed(viewedEpisodeList) -> View.VISIBLE
        else -> View.GONE
    }
}

/**
 * 第1引数のViewに対してクリックリスナーを設定します。
 *
 * @param listener クリックリスナー
 */
fun View.setClickListener(listener: (() -> Unit)?) {
    setOnClickListener(ClickListener(listener, 8))
}
