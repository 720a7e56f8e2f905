/*
 * Runs one of several no-argument actions chosen by caseId, casting target and what to the types
 * that case needs, and returns Unit in every case. Case 0 resets the signed-in state. It zeroes a
 * counter and wipes the preferences except two values it restores. It then clears each listed
 * repository in the component and the request cache, and hands a SUCCESS result to the LiveData
 * passed as what. The other cases log a viewer menu event, forward a comment share, pass an item
 * to a one-argument function, switch a page to its retry layout, or run a button action.
 */
@file:Suppress("UNCHECKED_CAST")

package app.repository

import analytics.AnalyticsEvent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import click.ButtonClickListener
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.SubscriptionAsset
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import app.comment.CommentAdapter
import component.AppComponent
import component.Callback
import app.data.MultiTypeHolder
import data.RetryLayoutBinding
import kotlin.jvm.internal.Lambda
import app.torvenor.ClickListener
import app.viewer3.MagazineEpisodeData
import viewer.PageViewHolder
import app.prefs.AppPreferences
import app.network.LoadingInfo as ResponseResult
import app.network.ResultStatus
import app.ui.viewer.BaseViewerFragment

/**
 * target and what are untyped, and each case casts them, so the pair must match the caseId it is
 * built with; a mismatch throws ClassCastException.
 */
class ActionLambda(
    val caseId: Int,
    val target: Any?,
    val what: Any?,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val unit = Unit
        when (caseId) {
            0 -> {
                // holder.third must be the AppComponent; it is read both for the counter here and
                // for the repositories below.
                val holder = target as MultiTypeHolder
                (holder.third as AppComponent).counter.value = 0
                AppPreferences.userId = 0
                // The deprecated user id and the transfer flag survive the preference reset
                val userIdDeprecated = AppPreferences.userIdDeprecated
                // Both values must be read before the clear below, since the clear removes them.
                val isAlreadyTransferred = AppPreferences.isAlreadyTransferred
                // commit writes synchronously, so the clear has finished before the two saved
                // values are written back.
                AppPreferences.sharedPreferences.edit().clear().commit()
                AppPreferences.userIdDeprecated = userIdDeprecated
                AppPreferences.isAlreadyTransferred = isAlreadyTransferred
                Log.println(4, "System.out", "[ok] PrefsManager clear ")
                val component = holder.third as AppComponent
                // Each listed Callback has its clear called, in list order.
                val iterator = listOf<Callback>(
                    component.homeRepository,
                    component.titleRepository,
                    component.rankingRepository,
                    component.magazineRepository,
                    component.storeRepository,
                    component.searchRepository,
                    component.featureRepository,
                    component.subscriptionRepository,
                    component.episodeRepository,
                    component.comicRepository,
                    component.accountRepository,
                    component.commentRepository,
                    component.bookmarkRepository,
                    component.historyRepository,
                    component.purchaseRepository,
                    component.subscriptionRepository,
                    component.reservationRepository,
                    component.notificationRepository,
                    component.settingRepository,
                    component.campaignRepository,
                    component.couponRepository,
                    component.pointRepository,
                    component.missionRepository,
                    component.favoriteRepository
                ).iterator()
                while (iterator.hasNext()) {
                    iterator.next().clear()
                }
                component.requestCache.reset()
                // The result carries Unit as data and no error.
                val loadingInfo = ResponseResult(ResultStatus.SUCCESS, unit, null)
                val liveData = what as MutableLiveData<Any?>
                liveData.l(loadingInfo)
            }

            1 -> {
                val viewerEventType = AnalyticsEvent.VIEWER_MENU_CLICK_TITLE
                val magazineEpisodeData = what as MagazineEpisodeData
                // linkedMapOf keeps insertion order, so title comes before episode in the logged
                // parameters.
                val map = linkedMapOf(
                    Pair("title", magazineEpisodeData.title),
                    Pair("episode", magazineEpisodeData.episode)
                )
                (target as BaseViewerFragment).logEvent(viewerEventType, map)
            }

            2 -> {
                val onShareClick = (target as CommentAdapter).onShareClick
                // With no listener set, the share tap does nothing.
                if (onShareClick != null) {
                    val comment = what as EpisodeComment
                    // isSelf is turned into a Boolean: 1 gives true, any other value gives false.
                    onShareClick.invoke(comment.commentId, comment.isSelf == 1, comment.comment)
                }
            }

            // Cases 3, 5 and 6 differ only in the type what is cast to; the function's own result
            // is dropped.
            3 -> {
                (target as kotlin.jvm.functions.Function1<Any?, Any?>)
                    .invoke(what as EpisodeCommentHistory)
            }

            4 -> {
                // binding!! throws NullPointerException if the holder has no binding.
                val holder = target as PageViewHolder
                (holder.binding!!.contentFrame as FrameLayout).visibility = View.GONE
                val binding = holder.binding!!
                ((binding.errorLayout as RetryLayoutBinding).root as ConstraintLayout).visibility = View.VISIBLE
                ((binding.errorLayout as RetryLayoutBinding).retryButton as ImageCenteredTextView)
                    .setOnClickListener(ClickListener(12, holder, what))
            }

            5 -> {
                (target as kotlin.jvm.functions.Function1<Any?, Any?>)
                    .invoke(what as SubscriptionAsset)
            }

            6 -> {
                (target as kotlin.jvm.functions.Function1<Any?, Any?>)
                    .invoke(what as ComicReservation)
            }

            else -> (target as ButtonClickListener)
                .execute(
                    0L,
                    what as kotlin.jvm.functions.Function0<kotlin.Unit>
                )
        }
        return unit
    }
}
