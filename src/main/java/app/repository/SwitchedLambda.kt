package app.repository

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.backnumber.BackNumberFragment
import app.comment.EpisodeCommentFragment
import app.sort.CommentHistoryFragment
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.moloco.sdk.internal.publisher.Navigation
import app.magazine.titles.MagazineTitlesFragment
import app.network.LoadingInfo
import app.network.ResultStatus
import app.topmain.TopMainViewModel
import app.viewmodel.FavoriteViewModel
import com.calvotor.mage2.generated.model.DeleteFavoriteResponse
import android.widget.TextView
import app.shop.point.PointShortageAction
import app.shop.point.PurchaseShortageFragment
import app.util5.formatNumber
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.GetRalmeTixResponse
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.SubscriptionAsset
import subscription.SubscriptionFragment

/**
 * Callbacks that hold one target; kind picks the branch and the target's type. The mappers (kinds
 * 0, 1, 2 and 4) return what the request's LoadingInfo carries.
 */
class SwitchedLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // /ranking/all: the tabs become the cache's order list, which is also the result.
                val response = value as GetRankingAllResponse
                val cache = target as TitleCache
                cache.orderList = response.tabList.toList()
                return cache.orderList
            }
            1 -> {
                // /recommend: the response is kept as the cache's list and handed on unchanged.
                val response = value as GetRecommendTitleListResponse
                (target as RecommendTitleCache).recommendList = response
                return response
            }
            3 -> {
                // /title/viewed/delete/all: the reading history is emptied, and the response is the
                // result.
                (target as LoadingStateHolder).dataLive.value = LoadingInfo(ResultStatus.SUCCESS, emptyList<Any>(), null)
                return value
            }
            2 -> {
                // /title/weekly: the response is kept for the next serials tab and handed on unchanged.
                val response = value as GetRalmeTixResponse
                (target as ClearableHolder).value = response
                return response
            }
            4 -> {
                // /top: the response is kept for the next TopMainFragment and handed on unchanged.
                val response = value as GetTopMainResponse
                (target as MutableLiveData<GetTopMainResponse>).value = response
                return response
            }
            17 -> {
                // A back issue's cover: the titles open, as a cover on the magazine tab
                // opens them, and the choice is tracked with its category.
                val magazine = value as Magazine
                val fragment = target as BackNumberFragment
                fragment.interaction?.let {
                    val titlesFragment = MagazineTitlesFragment()
                    titlesFragment.arguments = bundleOf("magazine_episode_magazine_category_id" to magazine.magazineCategoryId, "magazine_episode_magazine_id" to magazine.magazineId)
                    it.showFragment(titlesFragment)
                }
                fragment.trackEvent(AnalyticsEvent.MAG_BACKNUMBER_SELECT_MAG, mapOf("magcategory" to magazine.magazineCategoryId))
                return Unit
            }
            21 -> {
                // /favorite/delete: the favourites' count (and its limit) as the server now has it.
                val response = (value as LoadingInfo<*>).data as DeleteFavoriteResponse? ?: return Unit
                val viewModel = target as FavoriteViewModel
                viewModel.favoriteCount.intValue = response.favoriteNum
                viewModel.maxFavoriteNum.intValue = response.maxFavoriteNum
                return Unit
            }
            19 -> {
                // The charge-and-buy screen's pack (/shop/point/shortage): the points the episode
                // needs, those held and those short, and the pack that covers them, whose button buys.
                val response = value as GetShopPointShortageResponse
                val fragment = target as PurchaseShortageFragment
                val binding = fragment.binding ?: return Unit
                val need = fragment.getEpisodePoint()
                val own = fragment.ownPoint.value
                (binding.title as TextView).text = fragment.getString(R.string.shortage_title, fragment.episodeTitle.value)
                (binding.needPoint as TextView).text = fragment.getString(R.string.jpy_price, need.formatNumber())
                (binding.ownPoint as TextView).text = fragment.getString(R.string.jpy_price, own.formatNumber())
                (binding.lackPoint as TextView).text = fragment.getString(R.string.jpy_price, (need - own).formatNumber())
                (binding.pointButton as TextView).text = fragment.getString(R.string.shortage_point_button, response.pointAsset.point.formatNumber(), response.pointAsset.jpy.formatNumber())
                binding.pointButton.setOnClickListener { PointShortageAction(fragment, response, need, 2).invoke() }
                return Unit
            }
            22 -> {
                // The login screen's asset check: the install's purchased titles, points and
                // tickets (/account/point) go to the warning it shows before logging in.
                val response = (value as LoadingInfo<*>).data as GetPointResponse? ?: return Unit
                (target as (Int, Point, Ticket) -> Unit)(response.paidTitleNum ?: 0, response.point, response.ticket)
                return Unit
            }
            27 -> {
                // Only a successful request replaces the top data; its status always goes to
                // pagingState.
                val info = value as LoadingInfo<*>
                val viewModel = target as TopMainViewModel
                viewModel.pagingState.value = info.status
                if (info.status == ResultStatus.SUCCESS) {
                    (info.data as GetTopMainResponse?)?.let { viewModel.blockListLiveData.value = it }
                }
                return Unit
            }
            30 -> {
                // A row of the own comment history: the episode's comments open.
                val item = value as EpisodeCommentHistory
                val fragment = target as CommentHistoryFragment
                fragment.interaction?.let {
                    val comments = EpisodeCommentFragment()
                    comments.arguments = bundleOf("episode_id" to item.episodeId, "title_id" to item.titleId, "episode_title" to item.episodeName)
                    Navigation.showFragment(it, comments, false, 6)
                }
                return Unit
            }
            20 -> {
                // A plan's purchase button on the subscription page: the store is asked for the plan.
                SubscriptionFragment.openPurchase(target as SubscriptionFragment, (value as SubscriptionAsset).productId)
                return Unit
            }
            // The icon list (ProfileIconFragment): the icons into the view model's categories.
            23 -> {
                app.viewmodel.ProfileIconListHandler(target as app.viewmodel.ProfileIconViewModel).invoke(value as app.network.LoadingInfo<*>)
                return Unit
            }
            // The personalised-ads card's confirm (app.dialog2.ComposeDialogFragment): the card saves
            // the switch's value itself; the dialog closes.
            7 -> {
                (target as app.dialog2.ComposeDialogFragment).dismissQuietly()
                return Unit
            }
            // The bottom bar's animated tab icon reports its centre; the overlay above the tabs draws there.
            16 -> {
                (target as app.home.BottomNavigationState).offset.value = value as androidx.compose.ui.geometry.Offset
                return Unit
            }
            else -> throw IllegalArgumentException("SwitchedLambda kind $kind")
        }
    }
}
