/*
 * Renders one row of a favorites list: a thumbnail with markers, the title name, update-cycle
 * text, status labels, ticket recovery state, a menu button and a support badge.
 * favoriteTitleRowWithViewModel parses the favorite's date strings and checks them against the
 * view model's last-viewed titles through SdkUtils.hasRecentlyViewed to derive "updated" and "new"
 * flags. It also reads the view model's observed result list, then hands everything to
 * favoriteTitleRow. favoriteTitleRow holds no state of its own beyond a remembered ModifierCache,
 * and reports clicks only through the callbacks it is given. supportStatusBadge turns the title's
 * integer support status into a badge drawing.
 */
package app.comic.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import app.ui.compose.StyledText as AppText
import app.ui.compose.LabeledBlock as AspectBox
import components.ModifierCache
import app.comic.TitleInfo
import app.data.history.CouponStatus as SupportStatus
import app.sdk.util.SdkUtils
import app.clickable.rippleWithIntervalClickable as clickableWithThrottleSec
import modifiers.withAccessibility
import app.ui.unit.nonScaledSp
import app.network.Clock2 as DateProvider
import app.util5.formatDuration
import app.util5.parseDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.viewmodel.FavoriteViewModel
import java.util.Date
import java.util.TimeZone

/**
 * Draws a single favorite row from already-computed flags, so callers decide what counts as
 * updated or new. titleInfoList only controls the thumbnail colour and the pinned icon. A null
 * list is handled the same as a list with no entry for this title.
 */
@Composable
fun favoriteTitleRow(
        favoriteTitle: FavoriteTitle,
        title: Title,
        titleInfoList: ImmutableList<TitleInfo>?,
        isUpdated: Boolean,
        isNewFreeEpisodeUpdated: Boolean,
        isNewPaidEpisodeUpdated: Boolean,
        isNewMagazineReserved: Boolean,
        onClickItem: (Title) -> Unit,
        onClickSupport: (Title) -> Unit,
        onClickMenu: (Title, FavoriteTitle) -> Unit,
        modifier: Modifier = Modifier
) {
    val backgroundColor = colorResource(R.color.white)
    val thumbnailBorderColor = colorResource(R.color.gray_light)
    var thumbnailTypeColor: Color
    // The first entry whose titleId matches this title wins. A null list or no match leaves
    // titleInfo null, which selects the gray colour below and hides the pinned icon.
    val titleInfo = titleInfoList?.firstOrNull {
        title.titleId == it.titleId
    }
    // Pink marks titles found in titleInfoList and gray marks all others. The colour goes to
    // AspectBox as its background, not to the row.
    thumbnailTypeColor = if (titleInfo != null) {
        colorResource(id = R.color.pink_a03567)
    } else {
        colorResource(id = R.color.gray_disable)
    }
    // Modifiers are cached by key for the lifetime of this row
    val modifierCache = remember { ModifierCache() }
    // The box is a fixed 104dp tall. Children of a Box are stacked in declaration order, so the
    // tap-target Column declared after the Row is drawn above it and receives pointer events first
    // in the top-end area. The Divider comes last and sits along the bottom edge.
    Box(modifier = modifier
            .height(104.dp)
            .fillMaxWidth()
            .drawBehind { drawRect(color = backgroundColor) }
    ) {
        // A tap anywhere on the row body opens the title via onClickItem. The menu icon and
        // support badge inside this Row have no click handlers of their own; their taps are taken
        // by the overlay boxes further down.
        Row(
                modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        .clickableWithThrottleSec { onClickItem(title) }
                        .semantics { contentDescription = "favorite" }
                        .withAccessibility()
        ) {
            Box(
                    modifier = Modifier
            ) {
                // Passes the thumbnail URL, the 120dp and 80dp sizes, the thumbnail and label
                // modifiers, and the alignment. The thumbnail is shifted down 4dp, and the title's
                // magazineCategory is passed as the index.
                AspectBox(
                        title.thumbnailRectImageUrl,
                        120.dp,
                        80.dp,
                        Modifier
                                .offset(y = 4.dp)
                                .align(Alignment.Center)
                                .semantics { contentDescription = "thumbnail" },
                        Modifier
                                .width(120.dp)
                                .height(12.dp),
                        Alignment.Center,
                        backgroundColor = thumbnailTypeColor,
                        borderColor = thumbnailBorderColor,
                        index = title.magazineCategory
                )
                // The updated label is offset by the same 4dp as the thumbnail so both share a top
                // edge, and it is drawn over the thumbnail's top-start corner.
                if (isUpdated) {
                    Image(
                            painter = painterResource(R.drawable.icn_updated_2_white),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(32.dp)
                                    .offset(y = 4.dp)
                                    .align(Alignment.TopStart)
                                    .semantics { contentDescription = "updateLabel" }
                    )
                }
                // The 16dp box is moved 108dp right, so it spans 108 to 124dp, placing the pinned
                // icon at the thumbnail's top-right corner just past its 120dp width. The box is
                // always laid out, even when empty.
                Box(
                        modifier = Modifier
                                .size(16.dp)
                                .offset(x = 108.dp)
                ) {
                    if (titleInfo != null) {
                        Image(
                                painter = painterResource(R.drawable.icn_pickup_pink),
                                contentDescription = null,
                                modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.TopStart)
                                        .semantics { contentDescription = "pinned" }
                        )
                    }
                }
            }
            // weight(1f, fill = true) gives this column all the width left between the thumbnail
            // box and the 40dp menu column.
            Column(
                    modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                            .weight(1.0f, true)
            ) {
                // The title is limited to one line at a fixed 20dp height. Long names are
                // ellipsized rather than wrapping and pushing the ticket row down.
                AppText(
                        title.titleName,
                        Modifier.fillMaxWidth()
                                .height(20.dp)
                                .semantics { contentDescription = "workTitle" },
                        colorResource(R.color.gray_333333),
                        12.nonScaledSp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
                // The cached modifier is created once per row under this key and reused on every
                // recomposition. The key must not be shared with a modifier that means something
                // different.
                Spacer(modifierCache.modifiers.getOrPut("Spacer4dp") { Modifier.height(4.dp) })
                EpisodeUpdateCycleText(
                        title.newEpisodeUpdateCycleText,
                        title.freeEpisodeUpdateCycleText
                )
                // The label block is composed only when at least one of the three flags is true,
                // so rows with nothing new take no extra space.
                if (isNewFreeEpisodeUpdated || isNewPaidEpisodeUpdated || isNewMagazineReserved) {
                    StatusLabels(
                            isNewFreeEpisodeUpdated,
                            isNewPaidEpisodeUpdated,
                            isNewMagazineReserved
                    )
                }
                // The weighted spacer pushes the ticket row to the bottom of the text column,
                // whatever height the labels above take.
                Spacer(Modifier.weight(1.0f))
                // Ticket state is shown only when titleTicketEnabled is exactly 1 and a recover
                // time string exists. Any other value shows nothing here.
                if (title.titleTicketEnabled == 1) {
                    if (favoriteTitle.ticketRecoverTime != null) {
                        val timeTicketTime = parseDate(
                                favoriteTitle.ticketRecoverTime,
                                timeZone = TimeZone.getTimeZone("GMT+0900")
                        )
                        // java.util.Date.compareTo returns -1, 0 or 1, so "!= 1" is true when the
                        // recovery time is now or already past. An unparseable string gives false
                        // and falls into the countdown branch, where the same parse fails again
                        // and the text becomes empty.
                        val elapsedTimeValue =
                                timeTicketTime != null && timeTicketTime.compareTo(DateProvider.now()) != 1
                        // Once recovery has passed, the green icon and the full-recovery message
                        // are shown.
                        if (elapsedTimeValue) {
                            Row(
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                        painter = painterResource(R.drawable.icn_ticket),
                                        contentDescription = null,
                                        modifier = Modifier.semantics { contentDescription = "chargingIcon" }
                                )
                                Spacer(modifierCache.modifiers.getOrPut("SpacerSize4dp") { Modifier.size(4.dp) })
                                AppText(
                                        stringResource(R.string.tv_FreeDespositoryItem_MEMBER_YS_RECOVER_FULL),
                                        Modifier.semantics { contentDescription = "ticketTextSecondary" },
                                        colorResource(R.color.main_00b36e),
                                        10.nonScaledSp,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1
                                )
                            }
                        } else {
                            // While recovery is still ahead, the gray icon and a remaining-time
                            // text are shown.
                            Row(
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                        painter = painterResource(R.drawable.icn_ticket_small_gray),
                                        contentDescription = null,
                                        modifier = Modifier.semantics { contentDescription = "ticketText" }
                                )
                                // Both branches use the same "SpacerSize4dp" key because they want
                                // the same 4dp modifier.
                                Spacer(modifierCache.modifiers.getOrPut("SpacerSize4dp") { Modifier.size(4.dp) })
                                val recoverTime = parseDate(
                                        favoriteTitle.ticketRecoverTime,
                                        timeZone = TimeZone.getTimeZone("GMT+0900")
                                )
                                val resources = LocalContext.current.resources
                                var remainingTimeFixed: String
                                if (null == recoverTime) {
                                    remainingTimeFixed = ""
                                } else {
                                    val nowTime = DateProvider.now()
                                    // The millisecond difference is divided by 1000 to give
                                    // seconds. For example, a recovery 90 minutes ahead gives
                                    // 5,400,000 / 1000 = 5400 seconds passed to formatDuration.
                                    // Integer division drops any leftover milliseconds.
                                    remainingTimeFixed = formatDuration(
                                            (recoverTime.time - nowTime.time) / 1000,
                                            resources,
                                            false,
                                            false
                                    )
                                    // The formatted duration is placed into the
                                    // favorite_duration_left string through String.format, which
                                    // uses the default locale.
                                    remainingTimeFixed = String.format(
                                            resources.getString(R.string.favorite_duration_left),
                                            remainingTimeFixed
                                    )
                                }
                                AppText(
                                        remainingTimeFixed,
                                        Modifier.semantics { contentDescription = "ticketTextSecondary" },
                                        colorResource(R.color.gray_b2b2b2),
                                        10.nonScaledSp,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
            // A fixed 40dp column holds the menu icon and badge. The icon's 14dp start padding
            // plus its 20dp width is 34dp, which fits inside 40dp.
            Column(
                    modifier = Modifier
                            .offset(y = 8.dp)
                            .width(40.dp)
            ) {
                Image(
                        painter = painterResource(R.drawable.btn_meatballs),
                        contentDescription = null,
                        modifier = Modifier
                                .padding(start = 14.dp)
                                .width(20.dp)
                                .height(20.dp)
                                .semantics { contentDescription = "favoriteEditButton" }
                )
                // A padding-only spacer adds 20dp of vertical gap between the menu icon and the
                // support badge.
                Spacer(Modifier.padding(top = 20.dp))
                Box(modifier = Modifier.padding(start = 8.dp)) {
                    supportStatusBadge(supportStatus = title.supportStatus)
                }
            }
        }
        // These invisible tap targets sit over the right end of the row. Two 52dp boxes stack to
        // 104dp, matching the row height. The upper box covers the menu icon and the lower one
        // covers the badge. The empty tap detector makes the column take part in pointer handling
        // over its whole bounds.
        Column(
                modifier = Modifier
                        .align(Alignment.TopEnd)
                        .pointerInput(Unit) { detectTapGestures { } }
        ) {
            // Tapping the upper target opens the item menu with both the title and the favorite
            // record.
            Box(
                    modifier = Modifier
                            .size(56.dp, 52.dp)
                            .semantics { contentDescription = "favoriteEditClick" }
                            .clickableWithThrottleSec { onClickMenu(title, favoriteTitle) }
                            .withAccessibility()
            )
            Box(
                    modifier = Modifier
                            .size(56.dp, 52.dp)
                            .clickableWithThrottleSec {
                                // A support status of 0 draws no badge, so in that case this area
                                // acts like the rest of the row and opens the title. Any other
                                // status sends the tap to onClickSupport.
                                if (title.supportStatus == 0) {
                                    onClickItem(title)
                                } else {
                                    onClickSupport(title)
                                }
                            }
                            .semantics { contentDescription = "supportClick" }
                            .withAccessibility()
            )
        }
        Divider(
                modifier = Modifier
                        .height(1.dp)
                        .align(Alignment.BottomStart),
                color = colorResource(R.color.pager_tab_divider)
        )
    }
}

/**
 * Works out the row's display flags from the favorite's date strings and the view model, then
 * delegates all drawing to favoriteTitleRow. Every flag is recomputed on each recomposition.
 */
@Composable
fun favoriteTitleRowWithViewModel(
        favoriteViewModel: FavoriteViewModel,
        favoriteTitle: FavoriteTitle,
        title: Title,
        onClickItem: (Title) -> Unit,
        onClickSupport: (Title) -> Unit,
        onClickMenu: (Title, FavoriteTitle) -> Unit,
        modifier: Modifier
) {
    // observeAsState makes this function recompose whenever resultLiveData emits. Its value is
    // null until the first emission, which leads to a null list and no pinned marker.
    val favoriteTitleList = favoriteViewModel.resultLiveData.observeAsState()
    val freeEpisodeUpdatedVal = favoriteTitle.freeEpisodeUpdated
    // Time-based fields are parsed with parseDate's default pattern in GMT+0900. The two magazine
    // fields are parsed below with the date-only "yyyy-MM-dd" pattern in the same zone.
    val utcTimeZone = TimeZone.getTimeZone("GMT+0900")
    val freeEpisodeUpdated =
            parseDate(freeEpisodeUpdatedVal, timeZone = utcTimeZone)
    val utcTimeZoneVal = TimeZone.getTimeZone("GMT+0900")
    val tickerRecoverTimeVal = favoriteTitle.ticketRecoverTime
    val tickerRecoverTime =
            parseDate(tickerRecoverTimeVal, timeZone = utcTimeZoneVal)
    val utcTimeZoneVal1 = TimeZone.getTimeZone("GMT+0900")
    val paidEpisodeUpdatedVal = favoriteTitle.paidEpisodeUpdated
    val paidEpisodeUpdated =
            parseDate(paidEpisodeUpdatedVal, timeZone = utcTimeZoneVal1)
    val utcTimeZoneVal2 = TimeZone.getTimeZone("GMT+0900")
    val comicPublishedDateVal = favoriteTitle.latestComicPublishedDate
    val patternVal = "yyyy-MM-dd"
    val comicPublishedDate =
            parseDate(comicPublishedDateVal, patternVal, timeZone = utcTimeZoneVal2)
    val utcTimeZoneVal3 = TimeZone.getTimeZone("GMT+0900")
    val comicReservationStartDateVal = favoriteTitle.latestComicReservationStartDate
    val patternVal1 = "yyyy-MM-dd"
    val comicReservationStartDate = parseDate(
            comicReservationStartDateVal,
            patternVal1,
            timeZone = utcTimeZoneVal3
    )
    // Only dates that parsed are collected as candidates for the title's latest change.
    val compareDateList = ArrayList<Date>()
    if (freeEpisodeUpdated != null) {
        compareDateList.add(freeEpisodeUpdated)
    }
    // The ticket recovery time counts as a change only after it has passed, using the same "!= 1"
    // test as the row.
    if (tickerRecoverTime != null && tickerRecoverTime.compareTo(DateProvider.now()) != 1) {
        compareDateList.add(tickerRecoverTime)
    }
    // The paid date must also come from a non-empty string before it is counted.
    if (paidEpisodeUpdated != null && !favoriteTitle.paidEpisodeUpdated.isNullOrEmpty()) {
        compareDateList.add(paidEpisodeUpdated)
    }
    if (comicPublishedDate != null) {
        compareDateList.add(comicPublishedDate)
    }
    if (comicReservationStartDate != null) {
        compareDateList.add(comicReservationStartDate)
    }
    // max() picks the latest candidate. For example, if a free episode updated one day before the
    // comic's publication date, the publication date is used. An empty list gives null.
    val latestUpdateDate =
            if (compareDateList.size == 0) null else compareDateList.max()
    // A row with no usable date is never marked updated. Otherwise it is marked when
    // SdkUtils.hasRecentlyViewed returns false for this titleId and the latest date.
    val isUpdated = if (latestUpdateDate == null) {
        false
    } else {
        val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
        val favoriteTitleId = favoriteTitle.titleId
        val hasRecentlyViewed =
                SdkUtils.hasRecentlyViewed(lastViewedTitles, favoriteTitleId, latestUpdateDate)
        !hasRecentlyViewed
    }
    val freeEpisodeUpdatedFreeVal = favoriteTitle.freeEpisodeUpdated
    // parseDate is called here with only the string, so its default pattern and zone apply rather
    // than the explicit GMT+0900 used above.
    val freeEpisodeUpdatedFree = parseDate(freeEpisodeUpdatedFreeVal)
    val isNewFree = if (freeEpisodeUpdatedFree != null) {
        val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
        val favoriteTitleId = favoriteTitle.titleId
        val hasRecentlyViewed =
                SdkUtils.hasRecentlyViewed(lastViewedTitles, favoriteTitleId, freeEpisodeUpdatedFree)
        !hasRecentlyViewed
    } else {
        false
    }
    val paidEpisodeUpdatedPaidVal = favoriteTitle.paidEpisodeUpdated
    // Unlike the paid date at the top, this path has no isNullOrEmpty check; only a null parse
    // result makes isNewPaid false.
    val paidEpisodeUpdatedPaid = parseDate(paidEpisodeUpdatedPaidVal)
    val isNewPaid = if (paidEpisodeUpdatedPaid != null) {
        val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
        val favoriteTitleId = favoriteTitle.titleId
        val hasRecentlyViewed =
                SdkUtils.hasRecentlyViewed(lastViewedTitles, favoriteTitleId, paidEpisodeUpdatedPaid)
        !hasRecentlyViewed
    } else {
        false
    }
    val comicPublishedDateVal1 = favoriteTitle.latestComicPublishedDate
    val comicPublishedDate1 = parseDate(
            comicPublishedDateVal1,
            "yyyy-MM-dd",
            timeZone = TimeZone.getTimeZone("GMT+0900")
    )
    val comicReservationStartDateVal1 = favoriteTitle.latestComicReservationStartDate
    val comicReservationStartDate1 = parseDate(
            comicReservationStartDateVal1,
            "yyyy-MM-dd",
            timeZone = TimeZone.getTimeZone("GMT+0900")
    )
    // Chooses which magazine date decides the flag. If neither parses, the flag is false. If only
    // one parses, that date is used. If both parse, the later one is used: reservation start when
    // publication is earlier, otherwise the publication date, including when the two are equal.
    val isNewMagazineReserved: Boolean
    if (comicPublishedDate1 == null || comicReservationStartDate1 == null) {
        if (comicPublishedDate1 != null) {
            val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
            val favoriteTitleId = favoriteTitle.titleId
            isNewMagazineReserved =
                    !SdkUtils.hasRecentlyViewed(lastViewedTitles, favoriteTitleId, comicPublishedDate1)
        } else if (comicReservationStartDate1 != null) {
            val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
            val favoriteTitleId = favoriteTitle.titleId
            isNewMagazineReserved = !SdkUtils.hasRecentlyViewed(
                    lastViewedTitles,
                    favoriteTitleId,
                    comicReservationStartDate1
            )
        } else isNewMagazineReserved = false
    } else if (comicPublishedDate1.compareTo(comicReservationStartDate1) < 0) {
        val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
        val favoriteTitleId = favoriteTitle.titleId
        isNewMagazineReserved = !SdkUtils.hasRecentlyViewed(
                lastViewedTitles,
                favoriteTitleId,
                comicReservationStartDate1
        )
    } else {
        val lastViewedTitles = favoriteViewModel.getLastViewedTitles()
        val favoriteTitleId = favoriteTitle.titleId
        isNewMagazineReserved = !SdkUtils.hasRecentlyViewed(
                lastViewedTitles,
                favoriteTitleId,
                comicPublishedDate1
        )
    }
    // The current observed value is converted to an immutable list so the row receives a stable
    // collection type.
    val value = favoriteTitleList.value
    val list = if (value != null) value.toImmutableList() else null
    favoriteTitleRow(
            favoriteTitle,
            title,
            list,
            isUpdated,
            isNewFree,
            isNewPaid,
            isNewMagazineReserved,
            onClickItem,
            onClickSupport,
            onClickMenu,
            modifier
    )
}

/**
 * Draws the circular badge for a support status. values()[supportStatus].ordinal always equals
 * supportStatus, so the branches effectively test the integer itself. A negative value or one at
 * or beyond the number of enum constants throws ArrayIndexOutOfBoundsException before any branch
 * runs.
 */
@Composable
fun supportStatusBadge(supportStatus: Int) {
    when (SupportStatus.values()[supportStatus].ordinal) {
        // Status 0, and any ordinal above 2, draws nothing.
        0 -> {}
        1 -> {
            // A 34dp white circle behind the 30dp elevated surface leaves a (34 − 30) / 2 = 2dp
            // white ring around the badge.
            Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.size(34.dp).drawBehind { drawCircle(color = Color.White) }
            ) {
                Surface(
                        shape = CircleShape,
                        modifier = Modifier.size(30.dp)
                                .semantics { contentDescription = "likeButton" },
                        elevation = 2.dp,
                        content = {
                            Image(
                                    painter = painterResource(R.drawable.icn_npo_badge),
                                    contentDescription = null
                            )
                        }
                )
            }
        }
        // Status 2 uses the same ring layout with the support icon. Its surface carries no content
        // description, unlike the status 1 badge.
        2 -> {
            Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.size(34.dp).drawBehind { drawCircle(color = Color.White) }
            ) {
                Surface(
                        shape = CircleShape,
                        modifier = Modifier.size(30.dp),
                        elevation = 2.dp,
                        content = {
                            Image(
                                    painter = painterResource(R.drawable.icn_support),
                                    contentDescription = null
                            )
                        }
                )
            }
        }
        else -> {}
    }
}
