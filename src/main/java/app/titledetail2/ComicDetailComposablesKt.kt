/*
 * Builds the Compose title-detail screen for a comic. It lays out a scrolling column with a
 * carousel hosted as an Android view, then the detail text for the selected comic, and draws a
 * bottom action area over the column. ComicDetailScreen observes the details, selectedIndex and
 * headerText LiveData from the view model. It picks the comic at the selected index (0 when
 * unset), and that same comic feeds both the text section and the action area. The comic's badge
 * code is mapped to a PurchaseState and its trial code to an Availability; ComicDetailActionArea
 * passes these down to the purchase buttons and the campaign balloon, and button clicks go to the
 * callbacks the caller supplies.
 */
package app.titledetail2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import app.ui.compose.StyledText
import app.ui.compose.NoticeBalloon
import app.ui.unit.nonScaledSp
import app.viewmodel.TitleDetailViewModel
import app.data.history.PurchaseState
import app.data.history.Availability

/**
 * Draws the action area inside the screen's Box: a gradient strip, then an opaque panel holding an
 * optional reservation note, the purchase buttons and the campaign balloon. As a BoxScope
 * extension it can only be called inside a Box, and align(BottomCenter) pins it to that Box's
 * bottom edge.
 */
@Composable
fun BoxScope.ComicDetailActionArea(onClickedTrialComic: () -> Unit, onClickedLaunchComic: (PurchaseState) -> Unit, onClickReservationButton: () -> Unit, point: Int, discountPoint: Int?, reservationPoint: Int?, purchaseState: PurchaseState, availability: Availability, text: String?, purchased: Boolean, ) {
    // Only UNRESERVED and RESERVED count as reservation states; every other state leaves the note
    // hidden.
    val isReservation = purchaseState in arrayOf(
        PurchaseState.UNRESERVED,
        PurchaseState.RESERVED,
    )

    // The red note shows only for a reservation state on a comic not marked purchased. For
    // example, RESERVED with purchased false gives true, and RESERVED with purchased true gives
    // false.
    val isReservationNote = isReservation && !purchased
    Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 16dp gradient strip sits above the panel, outside its uiBackground fill.
        GradientBackground(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.uiBackground),
                    shape = RectangleShape
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isReservationNote) {
                // Padding on an empty Spacer yields a 16dp gap above the note.
                Spacer(Modifier.padding(top = 16.dp))

                StyledText(
                    text = stringResource(id = R.string.reservation_note),
                    fontSize = 10.nonScaledSp,
                    color = colorResource(id = R.color.uiError),
                )

            }

            // Box children stack in the order they are composed, so the balloon row composed
            // second is drawn over the buttons and starts at the top-left of the button surface.
            Box(contentAlignment = Alignment.TopStart) {
                ComicDetailSurface(
                    onClickedTrialComic = onClickedTrialComic,
                    onClickedLaunchComic = onClickedLaunchComic,
                    onClickReservationButton = onClickReservationButton,
                    point = point,
                    discountPoint = discountPoint,
                    reservationPoint = reservationPoint,
                    purchaseState = purchaseState,
                    availability = availability,
                    isPurchased = isReservationNote,
                )
                ReservationBadgeRow(
                    purchaseState = purchaseState,
                    isPurchased = purchased,
                    text = text,
                    availability = availability,
                )
            }

        }
    }
}

/**
 * Paints a vertical gradient from headerGradation1 at the top to headerGradation2 at the bottom
 * over whatever size the modifier gives. The Box has no content of its own.
 */
@Composable
fun GradientBackground(
    modifier: Modifier = Modifier
) {
    val gradientColors = listOf(
        colorResource(id = R.color.headerGradation1),
        colorResource(id = R.color.headerGradation2)
    )
    val brush = Brush.verticalGradient(gradientColors)


    Box(modifier = modifier
        .background(brush = brush))
}

/**
 * The view-model LiveData are observed as state, so a change in details, selected index or header
 * text recomposes the screen. The carousel view comes from the caller's factory and binder.
 */
@Composable
fun ComicDetailScreen(
    uiState: (Context) -> View,
    pagerState: (RecyclerView) -> Unit,
    onClickedTrialComic: () -> Unit,
    onClickedLaunchComic: (PurchaseState) -> Unit,
    onClickReservationButton: () -> Unit,
    viewModel: TitleDetailViewModel,
    modifier: Modifier = Modifier
) {

    // Used as the carousel's height in dp: 433 when large text is on, otherwise 287.
    val carouselWidth: Int =
        if (MageApplication.getInstance().localeSettings.isLargeText()) 433 else 287

    // observeAsState yields null until the LiveData has a value, so each use below handles null.
    val comicList by viewModel.details.observeAsState()
    val selectedIndex by viewModel.selectedIndex.observeAsState()
    val headerText by viewModel.headerText.observeAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(id = R.color.uiBackground),
                shape = RectangleShape
            )
    ) {
        //カルーセル部分
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // factory runs once to build the view from uiState; update runs after it and on each
            // recomposition, handing the view to pagerState. The cast requires the factory to
            // return a RecyclerView, otherwise update throws ClassCastException.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(carouselWidth.dp),
                factory = uiState,
                update = { pagerState(it as RecyclerView) }
            )

            Divider()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null selectedIndex falls back to 0, and getOrNull returns null for an
                // out-of-range index. An empty or short list therefore leaves this section empty
                // instead of throwing.
                comicList?.getOrNull(selectedIndex ?: 0)?.let { comic ->

                    val campaignText = comic.campaignText
                        ?: comic.reservationCampaignText

                    val bonusOutlineText = comic.bonusOutlineText
                    val bonusText = comic.bonusDetailText
                    val volumeInfoText = comic.volumeDetailText
                    val contentInfoText = comic.contentsText


                    // The title falls back from campaignText to reservationCampaignText; when both
                    // are null, the title becomes an empty string. A null bonus outline also
                    // becomes empty.
                    TitleDetailComposables.DetailContent(
                        viewModel = viewModel,
                        contentType = comic.badge,
                        contentTitle = campaignText ?: "",
                        labelText = bonusOutlineText ?: ""
                    )

                    StyledText(
                        text = comic.comicName,
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = colorResource(id = R.color.uiText),
                        fontSize = 16.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The header line appears only once the view model has published header text;
                    // otherwise just the 8dp spacer separates the name from the info rows.
                    headerText?.let { headerText ->
                        StyledText(
                            text = headerText,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            color = colorResource(id = R.color.Primary),
                            fontSize = 12.nonScaledSp,
                            fontWeight = FontWeight.Bold
                        )

                    }

                    Spacer(modifier = Modifier.height(16.dp))


                    // 購入特典
                    if (!bonusText.isNullOrBlank()) {
                        // Each section brings its own divider and appears only when its text is
                        // non-blank. A comic with no bonus, volume or content text therefore shows
                        // no dividers here.
                        Divider()
                        DetailInfoRow(
                            title = stringResource(id = R.string.title_detail_purchase_benefits),
                            text = bonusText
                        )
                    }

                    // 巻情報
                    if (!volumeInfoText.isNullOrBlank()) {
                        Divider()
                        DetailInfoRow(
                            title = stringResource(id = R.string.volume_info_heading),
                            text = volumeInfoText,
                        )
                    }

                    // 作品情報
                    if (!contentInfoText.isNullOrBlank()) {
                        Divider()
                        DetailInfoRow(
                            title = stringResource(id = R.string.content_info_heading),
                            text = contentInfoText,
                        )
                    }



                }
            }
            // Adds 108dp of scrollable space after the details, so the last rows can scroll up
            // from under the action area drawn over the bottom of the Box.
            Spacer(modifier = Modifier.height(108.dp))
        }

        // Composed after the scrolling Column in the same Box, so the action area is drawn on top
        // of it. It uses the same index lookup as above, so both parts show the same comic.
        comicList?.getOrNull(selectedIndex ?: 0)?.let { comic ->
            val purchaseState =
                PurchaseState.values().firstOrNull { it.code == comic.badge } ?: return
            // An unknown trial code counts as IMPOSSIBLE, which gives the balloon its fixed-width
            // layout.
            val availability =
                Availability.values().firstOrNull { it.code == comic.isTrialReading }
                    ?: Availability.IMPOSSIBLE
            // True only when the badge equals the PURCHASED code.
            val purchased = comic.badge == PurchaseState.PURCHASED.code

            val campaignText = comic.campaignText
            val reservationCampaignText = comic.reservationCampaignText
            // The balloon text falls back from campaignText to reservationCampaignText; a null
            // result is passed on, and the badge row then draws nothing.
            ComicDetailActionArea(
                onClickedTrialComic = onClickedTrialComic,
                onClickedLaunchComic = onClickedLaunchComic,
                onClickReservationButton = onClickReservationButton,
                point = comic.point,
                reservationPoint = comic.reservationPoint,
                discountPoint = comic.discountPoint,
                purchaseState = purchaseState,
                availability = availability,
                purchased = purchased,
                text = campaignText ?: reservationCampaignText,
            )
        }
    }
}

/**
 * Shows the campaign balloon over the button area, or nothing at all. Two gates must both pass:
 * the purchase state must allow it, and the text must be non-blank.
 */
@Composable
fun ReservationBadgeRow(
    purchaseState: PurchaseState,
    isPurchased: Boolean,
    text: String?,
    availability: Availability,
    modifier: Modifier = Modifier
) {
    // A when used as an expression must cover every PurchaseState, so adding an entry stops
    // compilation here until its visibility is decided.
    val isShowing = when (purchaseState) {
        PurchaseState.UNRESERVED -> true
        PurchaseState.FREE -> true
        PurchaseState.RESERVED -> false
        // NOT_PURCHASED shows the balloon only when the comic counts as purchased.
        PurchaseState.NOT_PURCHASED -> isPurchased
        PurchaseState.PURCHASED -> false
    }
    if (!isShowing) return

    // isNullOrBlank catches null, empty and whitespace-only text, so a value of only spaces also
    // hides the row.
    if (text.isNullOrBlank()) return


    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // トライアルバルーンを表示して良いか
        val showsTrialBalloon = when (purchaseState) {
            PurchaseState.UNRESERVED -> true
            PurchaseState.FREE -> false
            PurchaseState.RESERVED -> true
            PurchaseState.NOT_PURCHASED -> false
            PurchaseState.PURCHASED -> true
        }

        var balloonWidth = 163.dp

        // With POSSIBLE and a true flag, a weighted Spacer and an 8dp gap come before the weighted
        // balloon, so the two weights split what is left after padding and the gap. Example: a
        // 360dp row loses 32dp to padding and 8dp to the gap, leaving 320dp, so the spacer and the
        // balloon get 160dp each.
        if (availability == Availability.POSSIBLE && showsTrialBalloon) {
            // トライアル可能など表示あり
            Spacer(Modifier.weight(1f))
            Spacer(modifier = Modifier.width(8.dp))
        }

        // Moves the balloon up 10dp without changing its layout size, so it overlaps the top edge
        // of the buttons beneath it.
        val offset = Modifier.offset(y = (-10).dp)

        if (availability == Availability.POSSIBLE && showsTrialBalloon) {
            NoticeBalloon(
                balloonText = text,
                modifier = Modifier.weight(1f).then(offset),
                minWidth = 163,
                ellipsis = true,
                maxLines = 1,
            )
        }
        else {
            // Otherwise the balloon has a fixed 163dp width and is centred by the row's Center
            // arrangement.
            NoticeBalloon(
                balloonText = text,
                modifier = Modifier
                    .width(balloonWidth)
                    .then(offset),
                minWidth = 163,
                ellipsis = true,
                maxLines = 1,
            )
        }

    }
}

/**
 * Wraps the purchase buttons in a Material Surface, which supplies the theme's surface background
 * and content colour; every argument is passed through unchanged.
 */
@Composable
fun ComicDetailSurface(
    onClickedTrialComic: () -> Unit,
    onClickedLaunchComic: (PurchaseState) -> Unit,
    onClickReservationButton: () -> Unit,
    point: Int,
    discountPoint: Int?,
    reservationPoint: Int?,
    purchaseState: PurchaseState,
    availability: Availability,
    isPurchased: Boolean,
) {
    Surface {
        ComicDetailPurchaseButtons(
            onClickedTrialComic = onClickedTrialComic,
            onClickedLaunchComic = onClickedLaunchComic,
            onClickReservationButton = onClickReservationButton,
            point = point,
            reservationPoint = reservationPoint,
            discountPoint = discountPoint,
            purchaseState = purchaseState,
            availability = availability,
            isPurchased = isPurchased
        )
    }
}

/**
 * One labelled section of the details: a bold 14 heading and a 12 body, both in the Primary
 * colour, with 16dp padding on every side and a 16dp gap between them.
 */
@Composable
fun DetailInfoRow(title: String, text: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            text = title,
            color = colorResource(id = R.color.Primary),
            fontSize = 14.nonScaledSp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(16.dp))
        StyledText(
            text = text,
            color = colorResource(id = R.color.Primary),
            fontSize = 12.nonScaledSp

        )
    }

}
