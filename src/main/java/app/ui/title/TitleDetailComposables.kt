/*
 * Renders the header of a title detail screen in Jetpack Compose. TitleDetailHeader observes the
 * view model's LiveData and flows, and once primary data exists it hands plain values and click
 * callbacks to TitleDetailContent. That content stacks the title block, a row of counts with
 * support and favourite buttons, notices, a next-content status label and update-cycle lines.
 * Every tap is passed up through a callback, while the two Lottie buttons keep their own local
 * state. The favourite button plays its animation once per accepted tap and then snaps to the
 * frame for the latest favourite status; the support button plays only while the view model
 * reports its support animation as playing.
 */
package app.ui.title

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.clickable.rippleWithIntervalClickable
import app.viewmodel.NoticeListData
import app.data.history.ContentKind
import app.data.history.CouponStatus
import app.data.history.FavoriteState
import app.data.history.Visibility
import app.ui.compose.CharacterWrappedText
import app.ui.compose.StyledText
import app.viewmodel.TitleDetailSupplementData
import app.viewmodel.TitleDetailViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.MediaBanner
import com.calvotor.mage2.generated.model.Title
import kotlinx.coroutines.launch

@Composable
fun TitleDetailHeader(
    viewModel: TitleDetailViewModel,
    supplement: TitleDetailSupplementData?,
    onClickNoticeArea: () -> Unit,
    onClickNextContentButton: (Title) -> Unit,
    onClickSupportIcon: () -> Unit,
    onClickFavoriteIcon: () -> Unit,
    onClickAuthorName: () -> Unit,
    onClickDescription: () -> Unit,
    onClickGenreTag: (Int, String) -> Unit,
    onClickStaticMediaBanner: (MediaBanner) -> Unit,
    onLaunchStaticMediaBanner: () -> Unit,
    getTopImageHeight: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData first emits, which is why the content below is
    // drawn only inside primaryState?.let.
    val primaryState by viewModel.primaryData.observeAsState()
    val nextContentLabel by viewModel.nextContentLabel.observeAsState()
    val nextContentLabelWithState by viewModel.nextContentLabelWithState.observeAsState()

    val mediaBanner = supplement?.mediaBanner
    // Reading intValue during composition subscribes this header, so a tab change recomposes it
    // and switches which label StatusLabel draws.
    val selectedTabIndex = viewModel.pageIndexState.intValue
    // Recomputed on every recomposition of the header rather than remembered; its result drives
    // the notice list, which is skipped when empty.
    val contentList = viewModel.processBadges(primaryState)
    // Null until the first emission, so it is replaced by 0 before being passed down.
    val likeCount by viewModel.likeCount.observeAsState()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and keeps
    // the last value otherwise.
    val viewerCount by viewModel.viewerCount.collectAsStateWithLifecycle()
    val favoriteStatus by viewModel.favoriteStatus.collectAsStateWithLifecycle()
    val couponStatus by viewModel.couponStatus.observeAsState()
    val supportAnimationStatus = viewModel.supportAnimationStatus.value

    primaryState?.let { primary ->
        val title = primary.title
        TitleDetailContent(
            title = title,
            genreTagList = buildGenreTagList(primary),
            selectedTabIndex = selectedTabIndex,
            contentList = contentList,
            likeCount = likeCount ?: 0,
            viewerCount = viewerCount,
            favoriteStatus = favoriteStatus,
            couponStatus = couponStatus,
            supportAnimationStatus = supportAnimationStatus,
            nextContentLabel = nextContentLabel,
            nextContentLabelWithState = nextContentLabelWithState,
            mediaBanner = mediaBanner,
            onClickNoticeArea = onClickNoticeArea,
            onClickNextContentButton = onClickNextContentButton,
            onClickSupportIcon = onClickSupportIcon,
            onClickFavoriteIcon = onClickFavoriteIcon,
            onClickAuthorName = onClickAuthorName,
            onClickDescription = onClickDescription,
            onClickGenreTag = onClickGenreTag,
            onClickStaticMediaBanner = onClickStaticMediaBanner,
            onLaunchStaticMediaBanner = onLaunchStaticMediaBanner,
            getTopImageHeight = getTopImageHeight,
            modifier = modifier
        )
    }
}

@Composable
fun TitleDetailContent(
    title: Title,
    genreTagList: ArrayList<*>,
    selectedTabIndex: Int,
    contentList: List<*>,
    likeCount: Int,
    viewerCount: Int,
    favoriteStatus: FavoriteState,
    couponStatus: CouponStatus?,
    supportAnimationStatus: SupportAnimationStatus,
    nextContentLabel: Pair<String, String>?,
    nextContentLabelWithState: Triple<String, String, Boolean>?,
    mediaBanner: MediaBanner?,
    onClickNoticeArea: () -> Unit,
    onClickNextContentButton: (Title) -> Unit,
    onClickSupportIcon: () -> Unit,
    onClickFavoriteIcon: () -> Unit,
    onClickAuthorName: () -> Unit,
    onClickDescription: () -> Unit,
    onClickGenreTag: (Int, String) -> Unit,
    onClickStaticMediaBanner: (MediaBanner) -> Unit,
    onLaunchStaticMediaBanner: () -> Unit,
    getTopImageHeight: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize makes the header take all the space its parent offers, and the Column lays the
    // sections out top to bottom in a fixed order.
    Surface(
        modifier = modifier.fillMaxSize(),
    ) {
        Column {
            TitleHeader(title, onClickAuthorName, onClickDescription)
            // The counts, then the support and favourite buttons, then the title's notices.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Visibility follows supportDisplay: 1 shows the like count beside the viewer
                // count, and any other value shows only the viewer count. The same flag decides
                // whether SupportButton draws.
                ViewerCountRow(if (title.supportDisplay == 1) Visibility.VISIBLE else Visibility.INVISIBLE, likeCount, viewerCount)
                // The weighted spacer takes all leftover width, pushing the support and favourite
                // buttons to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                SupportButton(title, couponStatus, supportAnimationStatus, onClickSupportIcon)
                FavoriteButton(favoriteStatus, onClickFavoriteIcon)
            }
            // Each element must be a NoticeListData. The cast is unchecked under type erasure, so
            // a wrong element type surfaces only when NoticeList reads it.
            if (contentList.isNotEmpty()) {
                NoticeList(contentList as List<NoticeListData>, onClickNoticeArea)
            }
            // selectedTabIndex doubles as the content-kind index for StatusLabel, which uses it to
            // choose between the pair and triple labels.
            StatusLabel(title, selectedTabIndex, onClickNextContentButton, nextContentLabel, nextContentLabelWithState)
            // UpdateCycleText emits its lines straight into this Column, so they stack under the
            // status label.
            UpdateCycleText(title = title)
        }
    }
}

@Composable
fun FavoriteButton(
    favoriteStatus: FavoriteState,
    onClickFavoriteIcon: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only FAVORITE counts, and any other FavoriteState shows the first frame.
    val isFavorite = favoriteStatus == FavoriteState.FAVORITE
    val scope = rememberCoroutineScope()
    // animatable owns the progress that LottieAnimation shows; the snap in the effect and the tap
    // animation both write to it.
    val animatable = rememberLottieAnimatable()
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fav_animation))
    // Stays true while a tap's animation runs. It blocks further taps and keeps the effect from
    // snapping over the running animation.
    var isLoading by remember { mutableStateOf(false) }

    // Shows the end frame for a favorite and the first frame otherwise, unless an animation runs
    LaunchedEffect(composition.value, isLoading, isFavorite) {
        // Keyed on composition, isLoading and isFavorite, so this also runs when the composition
        // finishes loading and right after a tap's animation ends. Example: a tap on an
        // unfavourited button plays the animation. If favoriteStatus has meanwhile become
        // FAVORITE, clearing isLoading snaps to 1f; otherwise it snaps back to 0f.
        if (!isLoading) {
            animatable.snapTo(composition.value, progress = if (isFavorite) 1f else 0f)
        }
    }

    Surface(
        modifier = modifier.size(48.dp),
        shape = CircleShape,
        elevation = 4.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .rippleWithIntervalClickable(onClick = {
                    if (!isLoading) {
                        // Set before the callback so that any tap arriving before the animation
                        // finishes is ignored.
                        isLoading = true
                        onClickFavoriteIcon()
                        // The coroutine belongs to this composable's scope, so leaving composition
                        // cancels the animation.
                        scope.launch {
                            // animate suspends until the composition has played, and only then is
                            // isLoading cleared, which re-runs the effect above.
                            animatable.animate(composition.value)
                            isLoading = false
                        }
                    }
                }),
            contentAlignment = Alignment.Center
        ) {
            // Progress is read through a lambda, so frame updates redraw the animation without
            // recomposing the button.
            LottieAnimation(
                composition = composition.value,
                progress = { animatable.progress },
            )
        }
    }
}

@Composable
fun SupportButton(
    title: Title,
    couponStatus: CouponStatus?,
    supportAnimationStatus: SupportAnimationStatus,
    onClickSupportIcon: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only APPLIED counts as applied; a null coupon status is treated as not applied.
    val isApplied = couponStatus == CouponStatus.APPLIED
    var isPlaying by remember { mutableStateOf(false) }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.support_on))
    val animationState = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = isPlaying,
    )
    var isLoading by remember { mutableStateOf(false) }

    // isPlaying follows the view-model status whenever it changes. PLAYING runs the animation, and
    // any other status pauses it.
    LaunchedEffect(supportAnimationStatus) {
        isPlaying = supportAnimationStatus == SupportAnimationStatus.PLAYING
    }

    // When supportDisplay is anything other than 1, neither the button nor its trailing spacer is
    // drawn.
    if (title.supportDisplay == 1) {
        Surface(
            modifier = Modifier.size(48.dp),
            shape = CircleShape,
            elevation = 4.dp,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .rippleWithIntervalClickable(onClick = {
                        if (!isLoading) {
                            onClickSupportIcon()
                        }
                    }),
                contentAlignment = Alignment.Center
            ) {
                // Once applied, the end frame is forced whenever no animation is running. While
                // the animation plays, or when not applied, the current animation progress is
                // shown. Example: APPLIED and paused shows 1f.
                LottieAnimation(
                    composition = composition.value,
                    progress = { if (isApplied && !animationState.isPlaying) 1f else animationState.progress },
                )
            }
        }
        // Start padding on a Spacer gives it 8dp of width between this button and the favourite
        // button.
        Spacer(modifier = Modifier.padding(start = 8.dp))
    }
}

@Composable
fun NoticeList(
    noticeList: List<NoticeListData>,
    onClickNoticeArea: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and the click handler is appended, so the whole notice
    // surface is one tap target; single notices take no clicks of their own.
    val surfaceModifier = run {
        var base = modifier
        base = base.rippleWithIntervalClickable(onClick = {
            onClickNoticeArea()
        })
        base
    }

    Surface(modifier = surfaceModifier) {
        Column {
            // One StyledText per notice, in list order. An empty list would draw an empty surface,
            // which TitleDetailContent avoids by skipping the call.
            noticeList.forEach { notice ->
                StyledText(text = notice.noticeText)
            }
        }
    }
}

/**
 * likeCount is read only when visibility is VISIBLE, but viewerCount is always read and must not
 * be null.
 */
@Composable
private fun ViewerCountRow(
    visibility: Visibility,
    likeCount: Int?,
    viewerCount: Int?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (visibility == Visibility.VISIBLE) {
            SimpleCountRow(number = likeCount!!)
            Spacer(modifier = Modifier.padding(start = 8.dp))
        }
        CountRow(number = viewerCount!!)
    }
}

/**
 * releaseStatusText carries the selected tab index, not text. It picks both the box style and
 * which label source is drawn.
 */
@Composable
private fun StatusLabel(
    title: Title,
    releaseStatusText: Int,
    onClickNextContentButton: (Title) -> Unit,
    nextContentLabelSatus: Pair<String, String>?,
    nexecntent: Triple<String, String, Boolean>?
) {
    // For the second content kind a set flag shows a fixed color and takes no clicks
    val boxModifier = if (nexecntent != null && releaseStatusText == 1 && nexecntent.third) {
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 15.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(id = R.color.title_tag_background), shape = RectangleShape)
    } else {
        // Every other case, including a null triple or a tab index of 0, gets the primary colour
        // and passes the title to onClickNextContentButton on tap.
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 15.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = MaterialTheme.colors.primary, shape = RectangleShape)
            .rippleWithIntervalClickable(onClick = { onClickNextContentButton(title) })
    }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // ContentKind.values()[i].ordinal equals i, so this branches on the index itself, and an
        // index outside ContentKind's entries throws before any branch runs. Valid indices past 1
        // fall to else and leave the styled box empty.
        when (ContentKind.values()[releaseStatusText].ordinal) {
            0 -> {
                // A null pair leaves the clickable box empty.
                if (nextContentLabelSatus != null) {
                    val (label, subLabel) = nextContentLabelSatus
                    if (subLabel.isNotEmpty()) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StyledText(
                                text = label,
                                color = colorResource(id = R.color.base_white),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.padding(bottom = 3.dp))
                            CharacterWrappedText(
                                text = subLabel,
                                color = colorResource(id = R.color.base_white),
                                fontSize = 11.sp,
                                maxLines = 1
                            )
                        }
                    } else {
                        StyledText(
                            text = label,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = colorResource(id = R.color.base_white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            1 -> {
                if (nexecntent != null) {
                    // isDisabled is the same flag that chose the fixed-colour, non-clickable box
                    // above, and it is read here only for index 1.
                    val (label, subLabel, isDisabled) = nexecntent
                    if (subLabel.isNotEmpty()) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StyledText(
                                text = label,
                                color = colorResource(id = R.color.base_white),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.padding(bottom = 3.dp))
                            CharacterWrappedText(
                                text = subLabel,
                                color = colorResource(id = R.color.base_white),
                                fontSize = 11.sp,
                                maxLines = 1
                            )
                        }
                    } else {
                        // Only this single-line form uses the disabled text colour; the two-line
                        // form above stays white whatever isDisabled is.
                        StyledText(
                            text = label,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = colorResource(id = if (isDisabled) R.color.button_disabled_text else R.color.base_white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Stacks the title name, the author text and an update-cycle row, 8dp apart. The author text calls
 * onClickAuthorName, and the whole row, label and icon together, calls onClickDescription.
 */
@Composable
private fun TitleHeader(
    title: Title,
    onClickAuthorName: () -> Unit,
    onClickDescription: () -> Unit
) {
    // TitleHeader的主模块容器，使用Column垂直排列内部元素
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp
        )
    ) {
        // 标题
        StyledText(
            text = title.titleName,
            color = colorResource(id = R.color.title_name_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.padding(top = 8.dp))
        // 作者名字
        StyledText(
            text = title.authorText,
            modifier = Modifier.rippleWithIntervalClickable(onClick = { onClickAuthorName() }),
            color = colorResource(id = R.color.primary_text),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.padding(top = 8.dp))
        Row(
            modifier = Modifier.rippleWithIntervalClickable(onClick = { onClickDescription() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = stringResource(id = R.string.title_detail_update_cycle),
                color = colorResource(id = R.color.secondary_text),
                fontSize = 11.sp
            )
            Spacer(modifier = Modifier.padding(start = 4.dp))
            // A null content description marks the icon as decorative, so accessibility services
            // read only the label beside it.
            Image(painterResource(id = R.drawable.ic_update_cycle), null)
        }
    }
}

/**
 * Emits its lines directly into the caller's layout. Example: with both texts empty,
 * publishCategory 2 shows the completed-status string, 3 shows the on-break string, and any other
 * category shows nothing.
 */
@Composable
private fun UpdateCycleText(
    title: Title
) {
    val isFreeUpdateCycleTextEmpty = title.freeEpisodeUpdateCycleText.isEmpty()
    val isNewUpdateCycleTextEmpty = title.newEpisodeUpdateCycleText.isEmpty()

    // The status fallback is used only when both update-cycle texts are empty; one non-empty text
    // suppresses it.
    if (isFreeUpdateCycleTextEmpty && isNewUpdateCycleTextEmpty) {
        when (title.publishCategory) {
            2 -> StyledText(
                text = stringResource(id = R.string.title_detail_status_completed),
                color = colorResource(id = R.color.secondary_text),
                fontSize = 11.sp,
            )

            3 -> StyledText(
                text = stringResource(id = R.string.title_detail_status_on_break),
                color = colorResource(id = R.color.secondary_text),
                fontSize = 11.sp,
            )

            else -> {}
        }
    }

    if (!isFreeUpdateCycleTextEmpty) {
        // The string-resource prefix is joined to the text by plain concatenation, with no
        // separator added.
        StyledText(
            text = stringResource(id = R.string.title_detail_free_update_prefix) + title.freeEpisodeUpdateCycleText,
            color = colorResource(id = R.color.secondary_text),
            fontSize = 11.sp,
        )
        // The 4dp gap follows only the free line. It separates the two lines when both exist and
        // trails alone when only the free line shows.
        Spacer(modifier = Modifier.padding(top = 4.dp))
    }

    if (!isNewUpdateCycleTextEmpty) {
        StyledText(
            text = stringResource(id = R.string.title_detail_new_update_prefix) + title.newEpisodeUpdateCycleText,
            color = colorResource(id = R.color.secondary_text),
            fontSize = 11.sp,
        )
    }
}
