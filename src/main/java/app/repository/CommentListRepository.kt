package app.repository

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.NetworkManager

/** An episode's comments fetched by their ids (/episode/comment/list), as the comment tabs page through them. */
class CommentListRepository {
    fun getCommentList(episodeId: Int, commentIds: Array<Int>): LiveData<LoadingInfo<*>> =
        NetworkManager.request(GetEpisodeCommentListCall(episodeId, commentIds, null) as suspend () -> Any?, ResponseMapper3.commentList)
}
