/*
 * Decides how an episode row shows its viewed mark and whether it counts as free; the free check
 * reuses the viewed visibility before looking at the free id list and first episode id.
 */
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

    // Only when the local history lacks the episode does the server's isViewed code decide; a null
    // or unknown code matches no constant and counts as not viewed.
    if (!ret) return EnumUtils.findByCode(episode.isViewed, ViewedStatus.values()) == ViewedStatus.VIEWED

    return ret
}

// 閲覧済みでなく、指定のID一覧に含まれるか指定IDと一致するエピソードか判定する
fun isEpisodeFree(freeEpisodeIds: Array<Int>?, firstEpisodeId: Int?, episode: Episode, viewedEpisodeList: List<ViewedEpisode>): Boolean {
    // 閲覧済みなら対象外
    val visibility = episode.getEpisodeVisibility(viewedEpisodeList)
    // VISIBLE means viewed, so a viewed episode is never free, even when listed.
    if (visibility == View.VISIBLE)  return false

    val listedFree: Boolean = freeEpisodeIds?.contains(episode.episodeId) ?: false
    val isFirstEpisode: Boolean = episode.episodeId.let { firstEpisodeId != null && it == firstEpisodeId }

    return listedFree || isFirstEpisode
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
    // A null listener still installs a ClickListener, whose click then does nothing.
    setOnClickListener(ClickListener(listener, 8))
}
