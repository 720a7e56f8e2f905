/*
 * Gives the bookcase screen one click or result callback per use, chosen by the fixed kind number
 * and run through invoke, which receives one untyped value and casts it to the type that branch
 * expects. Each branch acts on the owning BookcaseFragment: it logs analytics, opens a title
 * detail or viewed-history fragment through owner.interaction, shows a dialog, reloads favourites,
 * or starts a one-shot LiveData observation whose result goes to FavoriteSupportUpdate,
 * HistoryReloadScroll or FavoriteListCallback. The caller must pass the value type that matches
 * kind, or the cast throws ClassCastException.
 */
package app.bookcase

import android.os.Bundle
import analytics.AnalyticsEvent
import app.data.history.CouponStatus
import app.data.history.ViewedTitleEntity
import app.db.persistent.observeOnce
import app.dialog.ResultDialogFragment
import app.history.viewed.ViewedHistoryFragment
import titledetail.TitleDetailFragment
import app.ui.support.observeLiveDataOnce
import app.viewer.ShopDataHolder
import app.viewer.SupportPopupData
import app.viewmodel.FavoriteListCallback
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

/**
 * owner and kind are fixed at construction, so each instance always runs the same branch for the
 * same fragment; the Lambda arity of 1 matches the single invoke argument.
 */
class BookcaseClickHandler(
        val owner: BookcaseFragment,
        val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns Unit on every branch; the result only matters as a Function1 return value.
     */
    override fun invoke(value: Any?): Any? {
        val unit: Unit = Unit
        val owner = this.owner
        when (kind) {
            0 -> {
                owner.trackEvent(AnalyticsEvent.BOOKS_BROWSE_HISTORY_DELETE_ALL, null)
                // The analytics event is recorded before the completion dialog is shown.
                BookcaseFragment.showDeleteDoneDialog(owner)
            }
            1 -> BookcaseFragment.observeFavoriteToggle(owner, true, true)
            2 -> BookcaseFragment.observeFavoriteData(owner)
            3 -> {
                val titleData = value as Title
                // With no interaction attached, navigation is skipped, but the analytics event
                // below is still recorded.
                owner.interaction?.let {
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleData.titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    // Tab 1 is the only bundle value that differs from the history-item branch,
                    // which passes tab 0.
                    bundle.putInt("tab_id", 1)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val fragment = TitleDetailFragment()
                    fragment.arguments = bundle
                    it.openFragment(fragment)
                }
                owner.trackEvent(AnalyticsEvent.BOOKS_FAV_REG_CLICK_TITLE, mapOf("title" to titleData.titleId))
            }
            4 -> {
                val ticket = value as Title
                // Ticket data is requested for the clicked title with CouponStatus.APPLICABLE and
                // its magazine category, and the title is handed on with the result.
                val loadTicketData = ShopDataHolder.loadTicketData(
                        CouponStatus.APPLICABLE,
                        ticket.titleId,
                        0,
                        ticket.magazineCategory,
                        false
                )
                // The observation is bound to the view lifecycle, so FavoriteSupportUpdate runs at
                // most once and only while the view exists.
                loadTicketData.observeLiveDataOnce(owner.viewLifecycleOwner, FavoriteSupportUpdate(owner, ticket))
            }
            5 -> {
                val historyItemData = value as ViewedTitleEntity
                val titleId = historyItemData.title.titleId
                // Unlike the favourite click, the event is logged first and still fires when
                // interaction is null.
                owner.trackEvent(AnalyticsEvent.BOOKS_BROWSE_HISTORY_TITLE_CLICK, mapOf("title" to titleId))
                owner.interaction?.let {
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val fragment = TitleDetailFragment()
                    fragment.arguments = bundle
                    it.openFragment(fragment)
                }
            }
            6 -> {
                // Only title_id is passed, and the history fragment is shown as a modal; with no
                // interaction nothing appears.
                val titleId = (value as ViewedTitleEntity).title.titleId
                val bundle = Bundle()
                bundle.putInt("title_id", titleId)
                val fragment = ViewedHistoryFragment()
                fragment.arguments = bundle
                owner.interaction?.showModal(fragment)
            }
            7 -> {
                // The value is a callback that HistoryReloadScroll receives together with the
                // reloaded history items, so it runs after the data arrives rather than
                // immediately.
                val scroll = value as () -> Unit
                val data = owner.titleViewedHistoryViewModel.loadItems()
                data.observeOnce(owner.viewLifecycleOwner, HistoryReloadScroll(owner, scroll))
            }
            8 -> {
                BookcaseFragment.observeFavoriteData(owner)
                // The error flag is set after the reload is started, so it is raised whatever that
                // reload returns.
                owner.favoriteViewModel.hasError.value = true
            }
            9 -> BookcaseFragment.observeFavoriteData(owner)
            10 -> owner.selectTab(value as Int)
            11 -> {
                val supportPopupData = value as SupportPopupData
                // When ignoreDialog is true, the support result produces no dialog at all.
                if (!supportPopupData.ignoreDialog) {
                    val title = owner.getString(R.string.common_supported_title)
                    // A magazineCategory of 1 selects the episode wording; any other value,
                    // including 0, selects the general message.
                    val message = if (supportPopupData.magazineCategory == 1) {
                        owner.getString(R.string.support_message_episode)
                    } else {
                        owner.getString(R.string.support_message)
                    }
                    val bundle = Bundle()
                    bundle.putString("key_mode", "okDialogexecuteSupport")
                    bundle.putString("key_title_id", title)
                    bundle.putString("key_message", message)
                    bundle.putBoolean("key_use_back_cancel", false)
                    val dialog = app.dialog.ConfirmMessageDialog()
                    dialog.arguments = bundle
                    owner.showDialog(dialog)
                }
            }
            else -> {
                // Every kind outside 0 to 11 lands here, so the value must be a
                // GetFavoriteListResponse; this matches BookcaseResultHandler kind 1 with its
                // flags set to true and false.
                val favoriteList = value as GetFavoriteListResponse
                val favoriteViewModel = owner.favoriteViewModel
                favoriteViewModel.loadShareInfo().observeOnce(
                        FavoriteListCallback(true, favoriteViewModel, favoriteList, false))
            }
        }
        return unit
    }
}
