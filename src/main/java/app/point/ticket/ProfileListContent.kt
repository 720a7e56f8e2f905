/*
 * Lays out the profile screen as lazy-list items in a fixed order: header, a login prompt only
 * when not logged in, a divider with the point and ticket section, the date menu row, another
 * divider, then one row per title. Each item reads its State values inside its own lambda, so the
 * values are taken when that item is composed. Callbacks are passed through to the child
 * composables without being wrapped.
 */
package app.point.ticket

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.clickable.noRippleClickable
import app.error.DispatchLambda
import app.home.titles.TitleItem
import app.viewmodel.Badge
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import app.util5.parseDate
import app.prefs.AppPreferences
import java.util.TimeZone
import androidx.compose.material.Divider
import androidx.compose.ui.res.colorResource

fun LazyListScope.ProfileListContent(
    onProfileClick: () -> Unit,
    changedFlags: Int,
    userInfoState: State<Pair<String?, String?>?>,
    loggedInState: State<Boolean?>,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onPointClick: () -> Unit,
    onTicketClick: () -> Unit,
    onPurchaseClick: () -> Unit,
    pointState: MutableState<Point?>,
    ticketState: MutableState<Ticket?>,
    onDateClick: () -> Unit,
    onSearchClick: () -> Unit,
    onResetClick: () -> Unit,
    onRetryClick: () -> Unit,
    listFlags: Int,
    dateRangeState: State<Badge?>,
    itemsState: State<List<Title>?>,
    itemSource: DispatchLambda,
) {
    // Null user info or a null login flag fall back to empty strings and false, so the header
    // shows the not-logged-in look until data arrives.
    item {
        val userName = userInfoState.value?.first ?: ""
        val avatarUrl = userInfoState.value?.second ?: ""
        val isLogin = loggedInState.value ?: false
        ProfileHeader(
            userName = userName,
            avatarUrl = avatarUrl,
            isLogin = isLogin,
            modifier = Modifier
                .noRippleClickable { onProfileClick() }
                .padding(16.dp)
        )
    }

    // A null login state counts as not logged in, so the login prompt also shows while the state
    // is still unknown.
    if (loggedInState.value != true) {
        item {
            // Variant 0 makes ProfileItemContent read these two arguments as the login and logout
            // actions, in this order.
            ProfileItemContent(
                onLoginClick,
                onLogoutClick,
                variant = 0
            )
        }
    }
    item {
        Divider(
            color = colorResource(R.color.divider)
        )
        val point = pointState.value
        val ticket = ticketState.value
        pointSection(
            point = point,
            ticket = ticket,
            onPointClick,
            onTicketClick,
            onPurchaseClick,
            Modifier
        )
    }

    item {
        // Both times are parsed with the same fixed GMT+0900 zone rather than the device zone, so
        // the comparison below uses one reference.
        val dateFrom = parseDate(
            AppPreferences.commentLatestLikeTime,
            timeZone = TimeZone.getTimeZone("GMT+0900")
        )
        val dateTo = parseDate(
            dateRangeState.value?.latestLikeTime,
            timeZone = TimeZone.getTimeZone("GMT+0900")
        )
        // True when the end time is later than the stored start, or when only the end parses;
        // equal times, a missing end, or neither parsing all give false. Example: start null and
        // end set gives true.
        val isValid = if (dateTo != null && dateFrom != null) {
            dateTo > dateFrom
        } else {
            when {
                dateTo != null && dateFrom == null -> true
                dateTo == null && dateFrom != null -> false
                else -> false
            }
        }
        MyPageMenu.MenuRow(
            dateRangeState.value,
            onDateClick,
            onSearchClick,
            onResetClick,
            onRetryClick,
            isValid,
            Modifier,
        )
    }

    item {
        DividerItem()
    }

    // A null list adds no rows. Keys are list positions, so inserting a title at the front moves
    // every following key onto different data.
    itemsState.value?.let { itemList ->
        itemsIndexed(
            items = itemList,
            key = { index, _ -> index }
        ) { index, _ ->
            TitleItem(itemList[index], itemSource)
        }
    }
}
