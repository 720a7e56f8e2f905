/*
 * Renders the title detail screen from a TitleDetailViewModel: it reads the view model's LiveData
 * and Compose state, then stacks a scrolling header, body and home section under a pull-to-refresh
 * box. Overlays are drawn on top of that column: the refresh indicator, the top bar, the point
 * present button and an optional YouTube banner. One ScrollState is shared by the column, the top
 * bar, the point button, the scroll indicator and the scroll-to-top effect. Clicks are not handled
 * here; each one is passed up through the lambda parameters. The withMagazineGenre extension
 * builds the genre list, putting a fixed magazine or picture book genre first when the title's
 * category calls for it.
 */
package app.ui.title

import android.app.Activity
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import component.PointPresentButton
import app.ui.compose.ScrollStateIndicator
import app.ui.compose.YoutubeBanner
import app.data.history.ContentKind
import com.calvotor.mage2.generated.model.Genre
import kotlinx.collections.immutable.toImmutableList
import util.ScreenLaunchedEffect
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.MediaBanner
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import app.viewmodel.TitleDetailPrimaryData
import app.viewmodel.TitleDetailViewModel

/**
 * タイトル詳細画面
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun TitleDetailScreen(
    viewModel: TitleDetailViewModel,
    onClickNoticeArea: () -> Unit,
    onClickNextContentButton: (Title) -> Unit,
    onClickAuthorName: () -> Unit,
    onClickGenreTag: (id: Int, name: String) -> Unit,
    onClickDescription: () -> Unit,
    onClickFavoriteIcon: () -> Unit,
    onClickSupportIcon: () -> Unit,
    onClickAllContentsButton: (titleId: Int) -> Unit,
    onClickEvdaNorButton: () -> Unit,
    onClickEventBanner: (EventInfo) -> Unit,
    onClickAuthorTitle: (Title) -> Unit,
    onClickRecommendTitle: (Title) -> Unit,
    onClickEpisode: (Episode) -> Unit,
    onClickComic: (ComicDetail) -> Unit,
    onClickTicketHelpButton: () -> Unit,
    onClickTab: (tabIndex: Int) -> Unit,
    onClickPointPresentButton: () -> Unit,
    onClickToolbarBackButton: () -> Unit,
    onClickShareIcon: (TitleShare?) -> Unit,
    /**
     * 無料でためすボタンをクリックした際の処理.
     */
    onClickTrialButton: (ComicDetail) -> Unit,
    onClickLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    onClickStaticMediaBanner: (MediaBanner) -> Unit,
    onClickYoutubeBannerCloseButton: () -> Unit,
    onLaunchStaticMediaBanner: () -> Unit,
    onLaunchYoutubeBanner: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each observed LiveData value is null until its first emission, so the supplement data,
    // episodes and title are all handled as nullable below.
    val titleDetailData = viewModel.supplementData.observeAsState().value
    val episodes = viewModel.episodesMediator.observeAsState().value
    val mTitle = viewModel.titleMediator.observeAsState().value
    val scrollState = rememberScrollState()
    // Pulling calls viewModel.refresh(), and the indicator stays shown while isRefreshing is true.
    val pullRefreshState = rememberPullRefreshState(
        viewModel.isRefreshing.value,
        { viewModel.refresh() })
    // rememberSaveable keeps the selected tab across configuration changes; it starts at 0 on
    // first composition.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    // Keyed on the state holder, so the same lambda instance is reused across recompositions and
    // the header sees a stable callback.
    val changeTab: (Int) -> Unit = remember(selectedTabIndex) {
        {
            selectedTabIndex.intValue = it
        }
    }

    // All remember calls sit above this early return, so they run on every composition whether or
    // not the data has loaded; until isLoaded turns true nothing is drawn.
    if (!viewModel.isLoaded.value) {
        return
    }
    // Later children of the Box are drawn over earlier ones, so everything after the Column
    // overlays the scrolling content.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {
            // changeTab writes selectedTabIndex, and the top bar below reads that value as
            // appBarRequiredHeight.
            TitleDetailHeader(
                viewModel,
                titleDetailData,
                onClickNoticeArea,
                onClickNextContentButton,
                onClickSupportIcon,
                onClickFavoriteIcon,
                onClickAuthorName,
                onClickDescription,
                onClickGenreTag,
                onClickStaticMediaBanner,
                onLaunchStaticMediaBanner,
                changeTab
            )
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // pointBackText may be null when the supplement data has not arrived yet.
            TitleDetailBodyContent(
                viewModel,
                titleDetailData?.pointBackText,
                onClickEpisode,
                onClickComic,
                onClickTicketHelpButton,
                onClickAllContentsButton,
                onClickEvdaNorButton,
                onClickTab,
                onClickTrialButton,
                onClickLaunchViewer,
                onClickReservationButton
            )
            // The event, author and recommend sections appear only once the supplement data
            // exists; a null list becomes an empty immutable list.
            titleDetailData?.let {
                HomeContent(
                    it.eventList.orEmpty().toImmutableList(),
                    it.authorTitleList.orEmpty().toImmutableList(),
                    it.recommendTitleList.orEmpty().toImmutableList(),
                    onClickEventBanner,
                    onClickAuthorTitle,
                    onClickRecommendTitle
                )
            }
        }
        // Placed after the Column so the indicator is drawn above the scrolled content at the top
        // center.
        PullRefreshIndicator(
            refreshing = viewModel.isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // The top bar is drawn only after the title LiveData has emitted, and it gets the shared
        // scrollState so it can follow the scroll.
        mTitle?.let {
            TitleTopBar(
                title = it,
                scrollState = scrollState,
                onBack = onClickToolbarBackButton,
                onClickShareIcon = onClickShareIcon,
                appBarRequiredHeight = selectedTabIndex.intValue,
                modifier = Modifier
            )
        }
        // エピソード表示中かつボーナスポイント付きのエピソードがある場合のみ表示する
        val isEpisodeTab =
            ContentKind.values()[viewModel.pageIndexState.intValue] == ContentKind.EPISODE
        // True when at least one episode has bonusPoint above 0; a null episode list counts as
        // false.
        val hasBonusPointEpisode = episodes?.firstOrNull { it.bonusPoint > 0 } != null
        if (isEpisodeTab && hasBonusPointEpisode) {
            PointPresentButton(
                scrollState = scrollState,
                onClickPointPresentButton = onClickPointPresentButton,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 12.dp)
            )
        }

        // The effect restarts whenever the flag's value changes, but it only scrolls to 0 when the
        // new value is true.
        LaunchedEffect(viewModel.isScrollToTopRequested.value) {
            if (viewModel.isScrollToTopRequested.value) {
                scrollState.animateScrollTo(0)
            }
        }

        ScrollStateIndicator(scrollState = scrollState)

        // The banner needs two things: it must not be hidden, and the supplement data must carry a
        // YouTube video id.
        if (!viewModel.mediaBannerHidden.value) {
            val youtubeVideoId = titleDetailData?.mediaBanner?.youtubeVideoId
            if (youtubeVideoId != null) {
                ScreenLaunchedEffect(onLaunchYoutubeBanner)

                // The cast requires this composable to be hosted by an Activity context, because
                // calculateWindowSizeClass takes an Activity.
                val activity = LocalContext.current as Activity
                val windowSizeClass = calculateWindowSizeClass(activity)
                // Starts from the first measured width class; the effect below copies in new
                // classes whenever windowSizeClass changes.
                val widthSizeClass = remember { mutableStateOf(windowSizeClass.widthSizeClass) }
                LaunchedEffect(windowSizeClass) {
                    widthSizeClass.value = windowSizeClass.widthSizeClass
                }
                // 画面幅に応じてプレイヤーの幅を決め、高さは 16:9 で求める
                val width = when (widthSizeClass.value) {
                    // For example, a Medium or Expanded width gives 360 and a height of 360 * 9 /
                    // 16 = 202.5; any other width class gives 180 and 101.25.
                    WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> 360
                    else -> 180
                }
                val height = width * 9f / 16f
                val autoplay = 1
                val mute = 1
                val ivLoadPolicy = 3
                val html = """
        <html>
            <body style="margin:0px;padding:0px;">
                <div id="player"></div>
                <script>
                    var player;
                    function onYouTubeIframeAPIReady() {
                        player = new YT.Player('player', {
                            width: '$width',
                            height: '$height',
                            videoId: '$youtubeVideoId',
                            playerVars: {
                                'autoplay': '$autoplay',
                                'mute': '$mute',
                                'rel': '0',
                                'fs': '0',
                                'iv_load_policy': '$ivLoadPolicy',
                                'controls': '0',
                            },
                            events: {
                                'onReady': onPlayerReady,
                                'onError': onPlayerError
                            }
                        });
                    }
                    function onPlayerReady(event) {
                        window.Android.onPlayerReady();
                        event.target.playVideo();
                    }
                    function onPlayerError(event) {
                        window.Android.onPlayerError();
                    }
                    function toggleMute() {
                        if (player.isMuted()) {
                            player.unMute();
                        } else {
                            player.mute();
                        }
                    }
                </script>
                <script src="https://www.youtube.com/iframe_api"></script>
            </body>
        </html>
    """.trimIndent()

                // The banner is anchored bottom-end, and toInt() truncates the height, so 202.5
                // becomes 202 and 101.25 becomes 101.
                YoutubeBanner(
                    videoId = youtubeVideoId,
                    height = height.toInt(),
                    onClickYoutubeBannerCloseButton = onClickYoutubeBannerCloseButton,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 16.dp)
                )
            }
        }
    }
}

/** 雑誌の作品の場合はジャンル一覧の先頭に雑誌のジャンルを追加し、それ以外の場合はそのまま返す. */
@Composable
fun TitleDetailPrimaryData.withMagazineGenre(): MutableList<Genre> {
    // The copy leaves the receiver's genreList unchanged even when a genre is inserted.
    val genres = this.genreList.toMutableList()
    // The function must be @Composable because stringResource only works inside composition.
    // Category 1 maps to Genre(1, …) and 47 to Genre(3, …); any other value, for example 5, yields
    // null and the elvis returns the plain copy.
    val genre = when (title.magazineCategory) {
        1 -> Genre(1, stringResource(R.string.genre_magazine))
        47 -> Genre(3, stringResource(R.string.genre_picture_book))
        else -> null
    } ?: return genres
    // Inserting at index 0 puts the added genre ahead of all of the title's own genres.
    genres.add(0, genre)
    return genres
}
