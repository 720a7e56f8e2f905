/*
 * Builds the magazine detail screen in Jetpack Compose. MagazineScreen reads the selected item
 * from SubscriptionViewModel and, when there is one, passes its magazine, subscription info and
 * two title lists to MagazineDetail. MagazineDetail lays these out in one vertically scrolling
 * column: a header row with the cover and magazine info, a divider, the description, and then the
 * title lists. It works out the free and purchasable flags itself and passes each click callback
 * through unchanged.
 */
package app.magazine.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.ScrollStateIndicator
import kotlinx.collections.immutable.toImmutableList
import app.viewmodel.SubscriptionViewModel
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title

@Composable
fun MagazineDetail(
    magazine: Magazine,
    response: GetSubscriptionInfoResponse,
    listedTitleList: TrackedList<Pair<Episode, Title>>,
    hiatusTitleList: TrackedList<Title>,
    isDialogShown: Boolean,
    onClickRead: (Magazine) -> Unit,
    onClickPurchase: (Magazine) -> Unit,
    onClickSubscription: (Magazine, GetSubscriptionInfoResponse) -> Unit,
    onClickTitle: (Episode, Title) -> Unit,
    onClickHiatusTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // A badge value of 3 or 4 gives true, and any other value, such as 1, gives false. The same
    // flag goes to the cover image and to MagazineInfo as isRead.
    val isFree = magazine.badge == 3 || magazine.badge == 4
    // True only when paidPoint is exactly 0, and it is passed to MagazineInfo as isPurchased.
    val isPurchasable = magazine.paidPoint == 0
    // Remembered across recompositions and shared by the column and the indicator, so both use the
    // same scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CoverImage(coverImageUrl = magazine.coverImageUrl, isFree)
            Spacer(modifier = Modifier.width(16.dp))
            // The view model's dialog flag reaches MagazineInfo here as isSubscribed.
            MagazineInfo(
                magazine = magazine,
                subscription = response,
                isRead = isFree,
                isPurchased = isPurchasable,
                isSubscribed = isDialogShown,
                onClickRead = onClickRead,
                onClickPurchase = onClickPurchase,
                onClickSubscription = onClickSubscription
            )
        }
        Divider()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = magazine.description,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.black_primary),
            fontSize = 12.sp,
            style = LocalTextStyle.current.copy(lineHeight = 16.sp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The lists sit inside the scrolling column, so they scroll together with the header and
        // description.
        TitleList(
            listedTitleList,
            hiatusTitleList,
            onClickTitle,
            onClickHiatusTitle
        )
        // Adds 62dp of empty space after the lists, at the end of the scrollable content.
        Spacer(modifier = Modifier.height(62.dp))
    }
    // Emitted after the Column in the same parent and given the shared scrollState, so it follows
    // the column's offset.
    ScrollStateIndicator(scrollState)
}

@Composable
fun MagazineScreen(
    viewModel: SubscriptionViewModel,
    onClickRead: (Magazine) -> Unit,
    onClickPurchase: (Magazine) -> Unit,
    onClickSubscription: (Magazine, GetSubscriptionInfoResponse) -> Unit,
    onClickTitle: (Episode, Title) -> Unit,
    onClickHiatusTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no selected item this returns before emitting anything, so nothing is drawn.
    val subscriptionItem = viewModel.selectedItem.value ?: return
    MagazineDetail(
        magazine = subscriptionItem.magazine,
        response = subscriptionItem.subscription,
        listedTitleList = (subscriptionItem.listedTitleList as List<Pair<Episode, Title>>).toImmutableList(),
        hiatusTitleList = (subscriptionItem.hiatusTitleList as List<Title>).toImmutableList(),
        isDialogShown = viewModel.isDialogShown.value,
        onClickRead = onClickRead,
        onClickPurchase = onClickPurchase,
        onClickSubscription = onClickSubscription,
        onClickTitle = onClickTitle,
        onClickHiatusTitle = onClickHiatusTitle
    )
}
