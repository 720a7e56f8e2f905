/*
 * Jetpack Compose pieces for a title detail screen that shows either episodes or comics.
 * TitleDetailBodyContent reads LiveData and index/count values from TitleDetailViewModel and, once
 * primaryData holds a value, passes everything to TitleDetailBody. TitleDetailBody lays out a tab
 * row, a header with counts and an optional ticket area, the chosen list, footer buttons, a notice
 * and a closing divider. The Int contentType serves throughout as an index into
 * ContentKind.values(), and ContentTabRow reports clicks as that same ordinal, so its value can be
 * fed back in as contentType. Clicks are only forwarded to callbacks; ExpandableNotice's two
 * layout flags are the only state kept here.
 */
package app.ui.title

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColoredSurface
import app.ui.compose.StyledText
import app.data.history.ContentKind
import app.clickable.rippleWithIntervalClickable as clickableButton
import app.clickable.rippleWithIntervalClickable as clickableItem
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo
import app.comic.NoticeInfo
import app.viewmodel.TitleDetailViewModel
import java.util.Date

/**
 * Full-width outlined button whose label gives the total count for the current kind and whose
 * click reports contentType. contentType is used as an index into ContentKind.values(), so it must
 * be a valid ordinal. The when below has no else branch, so EPISODE and COMIC are the only entries
 * it has to cover.
 */
@Composable
fun AllContentsButton(
    title: Title,
    contentType: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before border and clickable, so the ripple stays inside the 4dp rounded corners.
    // The border draws its own matching rounded outline.
    Box(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(id = R.color.secondary_color), RoundedCornerShape(4.dp))
            .clickableButton { onClick(contentType) },
        contentAlignment = Alignment.Center
    ) {
        // The localized pattern is filled with String.format, so its placeholder must accept an
        // integer; for example, a totalEpisodeCount of 120 is substituted into the episode
        // pattern.
        val text = when (ContentKind.values()[contentType]) {
            ContentKind.EPISODE -> String.format(
                stringResource(id = R.string.title_detail_episode_all_episode),
                title.totalEpisodeCount
            )

            ContentKind.COMIC -> String.format(
                stringResource(id = R.string.title_detail_comic_all_comic),
                title.totalComicCount
            )
        }
        StyledText(
            text = text,
            color = colorResource(R.color.mage_light_grey),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // The arrow is aligned to the end edge of the same Box while the label stays centered, so
        // the arrow does not move the label off center.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
        )
    }
}

/**
 * Filled button carrying the bulk purchase label; its callback takes no argument.
 */
@Composable
fun EvdaNorButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because clip comes before background, the RectangleShape fill is still cut to the 4dp
    // rounded corners.
    Box(
        modifier
            .height(36.dp)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.secondary_color), RectangleShape)
            .clickableButton { onClick() },
        contentAlignment = Alignment.Center
    ) {
        StyledText(
            text = stringResource(R.string.title_detail_btn_bulk_purchase),
            color = colorResource(R.color.secondary_text_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Renders every entry of comicList in order, each inside a Surface whose click calls onClickComic.
 * ComicListItem also receives onClickComic as onClickComicDetail, plus the trial, viewer and
 * reservation handlers. An empty list renders an empty Column.
 */
@Composable
fun ComicList(
    title: Title,
    comicList: List<ComicDetail>,
    viewedComicList: List<ComicDetail>,
    onClickComic: (ComicDetail) -> Unit,
    onClickTrialButton: (ComicDetail) -> Unit,
    onClickLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        comicList.forEach { comicDetail ->
            Surface(
                modifier = Modifier.clickableItem { onClickComic(comicDetail) }
            ) {
                app.comic.list.ComicListItem(
                    comic = comicDetail,
                    comicStatusList = null,
                    comicFavoriteMap = null,
                    onClickComicDetail = onClickComic,
                    onClickTrialReading = onClickTrialButton,
                    onClickComicLaunchViewer = onClickLaunchViewer,
                    onClickReservationButton = onClickReservationButton
                )
            }
        }
    }
}

/**
 * Renders each episode with TitleDetailEpisodeWidget, passing the full viewedEpisodeList and the
 * title along with it. Each item's Surface forwards its click to onClickEpisode.
 */
@Composable
fun EpisodeList(
    title: Title,
    episodeList: List<Episode>,
    viewedEpisodeList: List<Episode>,
    onClickEpisode: (Episode) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        episodeList.forEach { episode ->
            Surface(
                modifier = Modifier.clickableItem { onClickEpisode(episode) }
            ) {
                app.widget.TitleDetailEpisodeWidget(
                    episode = episode,
                    viewedEpisodeList = viewedEpisodeList,
                    title = title
                )
            }
            // Sits inside the loop, so n episodes produce n dividers, including one after the last
            // item.
            Divider()
        }
    }
}

/**
 * Centered placeholder text that TitleDetailBody shows wherever displayEpisodeList is empty, in
 * both branches of its list selection.
 */
@Composable
fun EmptyEpisodeMessage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            text = stringResource(R.string.title_detail_episode_null_episode_list),
            modifier = Modifier.padding(top = 34.dp, bottom = 32.dp),
            color = colorResource(R.color.mage_blue_grey),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
    }
}

/**
 * Shows a small badge and notice text for the current kind. The four integer parameters are paired
 * by contentKind: EPISODE uses freeCount as the position and item as the count, and any other kind
 * uses totalCount and contentType. TitleDetailBody passes the episode index, comic index, episode
 * count and comic count in that order, so each kind reads its own index and count.
 */
@Composable
fun ExpandableNotice(
    contentKind: ContentKind,
    freeCount: Int,
    totalCount: Int,
    item: Int,
    contentType: Int,
    text: String?,
    modifier: Modifier = Modifier
) {
    val position: Int
    val count: Int
    // Example: for EPISODE with freeCount 3 and item 5, the notice is shown. With item 2 it is
    // dropped by the count check, and with freeCount -1 by the position check. Equal values such
    // as 3 and 3 still show it.
    if (contentKind == ContentKind.EPISODE) {
        position = freeCount
        count = item
    } else {
        position = totalCount
        count = contentType
    }
    // Nothing is shown without a position or when the list is shorter than that position.
    if (position <= -1) {
        return
    }
    if (count < position) {
        return
    }

    // These remembered values come after the early returns, so they exist only while the notice
    // passes both checks. They start again from false and 0 whenever it reappears.
    var isMultiLine by remember { mutableStateOf(false) }
    var badgeTopPadding by remember { mutableIntStateOf(0) }

    // A null text shows nothing even when the position and count checks pass.
    if (text != null) {
        Row(
            modifier = modifier
                .padding(horizontal = 28.dp)
                .padding(top = 6.dp),
            verticalAlignment = if (isMultiLine) Alignment.Top else Alignment.CenterVertically
        ) {
            // padding comes after height and before background. So when badgeTopPadding is 2, the
            // box stays 16dp tall while the drawn pill shrinks to 14dp and moves down by 2dp.
            Box(
                modifier = Modifier
                    .width(28.dp)
                    .height(16.dp)
                    .padding(top = badgeTopPadding.dp)
                    .background(
                        colorResource(R.color.label_background_color),
                        RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                StyledText(
                    text = stringResource(R.string.title_detail_ad_label_text),
                    color = colorResource(R.color.title_detail_main_text_color),
                    fontSize = 8.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.width(2.dp))
            // onTextLayout runs after the text is measured. When it reports more than one line,
            // both flags change, and the resulting recomposition switches the Row to top alignment
            // and adds the 2dp badge offset. A one-line result resets them to false and 0.
            StyledText(
                text = text,
                color = colorResource(R.color.title_detail_main_text_color),
                fontSize = 11.nonScaledSp,
                onTextLayout = { layoutResult ->
                    isMultiLine = layoutResult.lineCount > 1
                    badgeTopPadding = if (isMultiLine) 2 else 0
                }
            )
        }
    }
}

/**
 * Wraps TitleDetailTicketInfoWidget in a Surface and a vertically centered Row, handing it the
 * count and ticket info unchanged.
 */
@Composable
fun TicketInfoBadge(
    count: Int,
    ticketInfo: TitleTicketInfo,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            app.widget.TitleDetailTicketInfoWidget(
                count = count,
                ticketInfo = ticketInfo
            )
        }
    }
}

/**
 * Builds the body from its arguments alone: tabs, header row, list, footer buttons, notice and
 * closing divider, top to bottom. It keeps no state, and every click goes out through the matching
 * callback.
 */
@Composable
fun TitleDetailBody(
    contentType: Int,
    title: Title,
    comicList: List<ComicDetail>?,
    displayComicList: List<ComicDetail>,
    viewedComicList: List<ComicDetail>,
    isNoTicketEpisodes: Boolean,
    titleTicketInfo: TitleTicketInfo?,
    displayEpisodeList: List<Episode>,
    viewedEpisodeList: List<Episode>,
    isHiddenShowAllEpisode: Boolean,
    isHiddenShowAllComic: Boolean,
    isHiddenEpisodeEvdaNor: Boolean,
    isHiddenComicEvdaNor: Boolean,
    noticeEpisodeIndex: Int,
    noticeComicIndex: Int,
    noticeEpisodeCount: Int,
    noticeComicCount: Int,
    noticeText: String?,
    ticketCount: Int,
    noticeInfo: NoticeInfo?,
    publishDates: Date?,
    onClickEpisode: (Episode) -> Unit,
    onClickComic: (ComicDetail) -> Unit,
    onClickTicketHelpButton: () -> Unit,
    onClickAllContentsButton: (Int) -> Unit,
    onClickEvdaNorButton: () -> Unit,
    onClickTab: (Int) -> Unit,
    onClickTrialButton: (ComicDetail) -> Unit,
    onClickLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Tabs appear only when comicList, the full list, is non-null and non-empty;
        // displayComicList plays no part in this check. viewedComicList is handed to the tab row
        // as its list argument.
        if (!comicList.isNullOrEmpty()) {
            ContentTabRow(
                ContentKind.values()[contentType],
                onClickTab,
                title,
                viewedComicList,
                noticeInfo,
                publishDates
            )
        }
        Divider(
            modifier = Modifier.height(2.dp),
            color = colorResource(R.color.tab_bottom_line_color)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header uses the same kind lookup as the buttons. A free count line is added only
            // when that count is above zero.
            when (ContentKind.values()[contentType]) {
                ContentKind.EPISODE -> {
                    StyledText(
                        text = String.format(stringResource(R.string.comic_count_text), title.totalEpisodeCount),
                        color = colorResource(R.color.title_detail_main_text_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    if (title.freeEpisodeCount > 0) {
                        // padding(8.dp) on an empty Spacer makes it 16dp across, because the
                        // padding applies on both sides.
                        Spacer(modifier = Modifier.padding(8.dp))
                        StyledText(
                            text = String.format(
                                stringResource(R.string.title_detail_free_episode_count),
                                title.freeEpisodeCount
                            ),
                            color = colorResource(R.color.title_detail_main_text_color),
                            fontSize = 11.sp
                        )
                    }
                }

                ContentKind.COMIC -> {
                    StyledText(
                        text = String.format(stringResource(R.string.title_detail_comic_count), title.totalComicCount),
                        color = colorResource(R.color.title_detail_main_text_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // freeComicCount is nullable, so it is copied to a local to allow the null
                    // check and comparison. A null or zero value hides the free line.
                    val freeComicCount = title.freeComicCount
                    if (freeComicCount != null && freeComicCount > 0) {
                        Spacer(modifier = Modifier.padding(8.dp))
                        StyledText(
                            text = String.format(
                                stringResource(R.string.title_detail_free_comic_count),
                                title.freeComicCount
                            ),
                            color = colorResource(R.color.title_detail_main_text_color),
                            fontSize = 11.sp
                        )
                    }
                }
            }
            // The weighted spacer takes all remaining width, which pushes the ticket area to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))

            // All four conditions must hold. For example, a title with titleTicketEnabled 1 and
            // non-null ticket info still shows no ticket area on the COMIC kind.
            val needShowTicketButton = title.titleTicketEnabled != 0 &&
                    !isNoTicketEpisodes &&
                    titleTicketInfo != null &&
                    ContentKind.values()[contentType] == ContentKind.EPISODE

            if (needShowTicketButton) {
                Row(
                    modifier = Modifier.clickableItem { onClickTicketHelpButton() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.title_detail_ticket), contentDescription = null)
                    Spacer(modifier = Modifier.padding(8.dp))
                    // The !! cannot throw here because needShowTicketButton already required
                    // titleTicketInfo != null. That check is stored in a Boolean, so the compiler
                    // does not smart-cast the value.
                    TicketInfoBadge(ticketCount, titleTicketInfo!!)
                    Spacer(modifier = Modifier.padding(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_question),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }
        }
        Divider()

        // With comics present, the raw contentType picks the list: 0 shows episodes or the empty
        // message, 1 shows displayComicList, and any other value shows no list. Without comics,
        // the episode path is taken whatever contentType is.
        if (!comicList.isNullOrEmpty()) {
            when (contentType) {
                0 -> {
                    if (displayEpisodeList.isEmpty()) {
                        EmptyEpisodeMessage()
                    } else {
                        EpisodeList(
                            title = title,
                            episodeList = displayEpisodeList,
                            viewedEpisodeList = viewedEpisodeList,
                            onClickEpisode = onClickEpisode
                        )
                    }
                }
                1 -> {
                    ComicList(
                        title = title,
                        comicList = displayComicList,
                        viewedComicList = viewedComicList,
                        onClickComic = onClickComic,
                        onClickTrialButton = onClickTrialButton,
                        onClickLaunchViewer = onClickLaunchViewer,
                        onClickReservationButton = onClickReservationButton
                    )
                }
            }
        } else {
            if (displayEpisodeList.isEmpty()) {
                EmptyEpisodeMessage()
            } else {
                EpisodeList(
                    title = title,
                    episodeList = displayEpisodeList,
                    viewedEpisodeList = viewedEpisodeList,
                    onClickEpisode = onClickEpisode
                )
            }
        }

        Spacer(modifier = Modifier.padding(top = 8.dp))

        // The bottom divider is left out when both buttons are hidden.
        val hideBottomDivider = when (ContentKind.values()[contentType]) {
            // Each branch first emits the visible buttons for its kind and then yields the Boolean
            // as its last expression. For example, with the all-contents button hidden and the
            // bulk button shown, it yields false and the divider is drawn.
            ContentKind.EPISODE -> {
                if (!isHiddenShowAllEpisode) {
                    // Each visible button gets its own 8dp spacer above it, so the gaps match
                    // whichever buttons are shown.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    AllContentsButton(
                        title = title,
                        contentType = contentType,
                        onClick = onClickAllContentsButton
                    )
                }
                if (!isHiddenEpisodeEvdaNor) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    EvdaNorButton(onClick = onClickEvdaNorButton)
                }
                isHiddenShowAllEpisode && isHiddenEpisodeEvdaNor
            }

            ContentKind.COMIC -> {
                if (!isHiddenShowAllComic) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    AllContentsButton(
                        title = title,
                        contentType = contentType,
                        onClick = onClickAllContentsButton
                    )
                }
                if (!isHiddenComicEvdaNor) {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    EvdaNorButton(onClick = onClickEvdaNorButton)
                }
                isHiddenShowAllComic && isHiddenComicEvdaNor
            }
        }

        // Placed after the footer buttons and before the closing divider. The positional arguments
        // land on freeCount, totalCount, item and contentType in that order.
        ExpandableNotice(
            ContentKind.values()[contentType],
            noticeEpisodeIndex,
            noticeComicIndex,
            noticeEpisodeCount,
            noticeComicCount,
            noticeText
        )
        if (!hideBottomDivider) {
            Divider(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(2.dp)
            )
        }
    }
}

/**
 * Connects TitleDetailViewModel to TitleDetailBody. LiveData values are collected with
 * observeAsState, and the page index and notice values are read through intValue. Nothing is
 * emitted while primaryData is null.
 */
@Composable
fun TitleDetailBodyContent(
    viewModel: TitleDetailViewModel,
    text: String?,
    onClickEpisode: (Episode) -> Unit,
    onClickComic: (ComicDetail) -> Unit,
    onClickTicketHelpButton: () -> Unit,
    onClickAllContentsButton: (Int) -> Unit,
    onClickEvdaNorButton: () -> Unit,
    onClickTab: (Int) -> Unit,
    onClickTrialButton: (ComicDetail) -> Unit,
    onClickLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    val primaryData by viewModel.primaryData.observeAsState()
    val contentType = viewModel.pageIndexState.intValue
    val noticeEpisodeIndex = viewModel.noticeEpisodeIndexState.intValue
    // ticketCount can be null before its LiveData holds a value, and it is then passed on as 0.
    val ticketCount by viewModel.ticketCount.observeAsState()
    val noticeInfo by viewModel.noticeInfo.observeAsState()
    val publishDates by viewModel.publishDates.observeAsState()

    // Each field of the loaded data maps one to one onto a body parameter, and the text argument
    // becomes noticeText.
    primaryData?.let { data ->
        TitleDetailBody(
            contentType = contentType,
            title = data.title,
            comicList = data.comicDetailList,
            displayComicList = data.displayComicList,
            viewedComicList = data.viewedComicList,
            isNoTicketEpisodes = data.isNoTicketEpisodes,
            titleTicketInfo = data.titleTicketInfo,
            displayEpisodeList = data.displayEpisodeList,
            viewedEpisodeList = data.viewedEpisodeList,
            isHiddenShowAllEpisode = data.isHiddenShowAllEpisode,
            isHiddenShowAllComic = data.isHiddenShowAllComic,
            isHiddenEpisodeEvdaNor = data.isHiddenEpisodeEvdaNor,
            isHiddenComicEvdaNor = data.isHiddenComicEvdaNor,
            noticeEpisodeIndex = noticeEpisodeIndex,
            noticeComicIndex = viewModel.noticeComicIndexState.intValue,
            noticeEpisodeCount = viewModel.noticeEpisodeCountState.intValue,
            noticeComicCount = viewModel.noticeComicCountState.intValue,
            noticeText = text,
            ticketCount = ticketCount ?: 0,
            noticeInfo = noticeInfo,
            publishDates = publishDates,
            onClickEpisode = onClickEpisode,
            onClickComic = onClickComic,
            onClickTicketHelpButton = onClickTicketHelpButton,
            onClickAllContentsButton = onClickAllContentsButton,
            onClickEvdaNorButton = onClickEvdaNorButton,
            onClickTab = onClickTab,
            onClickTrialButton = onClickTrialButton,
            onClickLaunchViewer = onClickLaunchViewer,
            onClickReservationButton = onClickReservationButton,
            modifier = modifier
        )
    }
}

/**
 * Draws one tab per ContentKind entry in declaration order, so each tab's index equals its kind's
 * ordinal. The selected tab and the indicator both come from contentType.ordinal. A click reports
 * the clicked kind's ordinal, the same integer that TitleDetailBody turns back into a kind with
 * ContentKind.values()[contentType].
 */
@Composable
fun ContentTabRow(
    contentType: ContentKind,
    onClickTab: (Int) -> Unit,
    title: Title,
    list: List<*>,
    noticeInfo: NoticeInfo?,
    publishDates: Date?,
    modifier: Modifier = Modifier
) {
    // tabPositions always has an entry at the selected ordinal, because the tabs are built from
    // the same values() list.
    TabRow(
        selectedTabIndex = contentType.ordinal,
        modifier = modifier.height(44.dp),
        backgroundColor = colorResource(R.color.content_background_color),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[contentType.ordinal])
            )
        }
    ) {
        ContentKind.values().forEach { kind ->
            Tab(
                selected = kind == contentType,
                onClick = { onClickTab(kind.ordinal) }
            ) {
                // Every label receives the same title, list, notice info and publish date; only
                // the kind differs.
                ContentTabLabel(kind, title, list, noticeInfo, publishDates)
            }
        }
    }
}

/**
 * Thin wrapper that calls ColoredSurface with a fixed 6f value and the divider line color.
 */
@Composable
fun SectionDivider() {
    ColoredSurface(6f, R.color.divider_line_color)
}
