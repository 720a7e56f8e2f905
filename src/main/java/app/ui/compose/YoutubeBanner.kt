/*
 * Shows a video banner of a given height as a bordered column, with an optional control row above
 * a web-view player. YoutubeBanner owns the shared state (the mute flag, visibility, whether
 * controls show, and the WebView reference) and passes callbacks down. WebPlayer builds the view
 * through YoutubeWebView and reports readiness or errors back up. Controls appear only once the
 * player is ready, and an error or the close button removes the whole banner.
 */
package app.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VolumeOff
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R

@Composable
fun YoutubeBanner(
    videoId: String,
    height: Int,
    onClickYoutubeBannerCloseButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the wide player's 16:9 height (360 wide, so 202) gets the large set. Every other height
    // gets the half-size set, so 40.dp buttons become 20.dp.
    val playerModifierParams =
        if (height == 360 * 9 / 16) {
            YoutubePlayerModifierParams(
                borderWidth = 2.dp,
                cornerShape = 8.dp,
                backgroundPadding = 8.dp,
                controllerHorizontalPadding = 8.dp,
                controllerVerticalPadding = 12.dp,
                controllerButtonSize = 40.dp,
            )
        } else {
            YoutubePlayerModifierParams(
                borderWidth = 1.dp,
                cornerShape = 4.dp,
                backgroundPadding = 4.dp,
                controllerHorizontalPadding = 4.dp,
                controllerVerticalPadding = 6.dp,
                controllerButtonSize = 20.dp,
            )
        }
    // Starts true, as the player starts muted; the mute button flips it and mutes or unmutes the
    // page's player to match.
    var isMuted by remember { mutableStateOf(true) }
    // Holds the WebView built inside WebPlayer so the mute callback here can run script on it;
    // while it is still null, a mute tap only flips the icon.
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    // Once false, the whole Column leaves composition, WebView included, and nothing here sets it
    // back to true, even if videoId changes.
    var isBannerVisible by remember { mutableStateOf(true) } // visible state
    // Stays false until the player reports ready, so until then the banner is an empty bordered
    // box of the given height.
    var showControls by remember { mutableStateOf(false) } // controller state

    // The height is taken as dp, so 202 becomes 202.dp. Padding comes after border and background,
    // so it sits inside them and leaves the top edge unpadded.
    if (isBannerVisible) Column(
        modifier = modifier.height(height.dp)
            .border(
                width = playerModifierParams.borderWidth,
                color = colorResource(id = R.color.border_color),
                shape = RoundedCornerShape(playerModifierParams.cornerShape)
            ).background(
                colorResource(id = R.color.background_color),
                shape = RoundedCornerShape(playerModifierParams.cornerShape)
            ).clickable {  }.padding(
                start = playerModifierParams.backgroundPadding,
                end = playerModifierParams.backgroundPadding,
                bottom = playerModifierParams.backgroundPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showControls) {
            // The flag is flipped before the script is picked, so going from muted to unmuted runs
            // player.unMute(); close hides the banner first, then tells the caller.
            ControlRow(
                isMuted = isMuted,
                onClickMute = {
                    isMuted = !isMuted
                    webViewState.value?.evaluateJavascript(if (isMuted) "player.mute()" else "player.unMute()", null)
                },
                onClickClose = {
                    isBannerVisible = false
                    onClickYoutubeBannerCloseButton()
                },
                playerModifierParams = playerModifierParams
            )
        }
        // the player is recreated whenever the video changes
        key(videoId) {
            // AndroidView's factory runs only when it first enters composition, so without this
            // key a new videoId would never reach the web view; it also resets WebPlayer's ready
            // flag.
            WebPlayer(
                videoId = videoId,
                webViewState = webViewState,
                onPlayerError = { isBannerVisible = false },
                onPlayerReady = { showControls = true }
            )
        }
    }
}

/**
 * Lays out the mute toggle at the start and the close button at the end; it holds no state, and
 * the icon follows isMuted as given.
 */
@Composable
fun ControlRow(
    isMuted: Boolean,
    onClickMute: () -> Unit,
    onClickClose: () -> Unit,
    playerModifierParams: YoutubePlayerModifierParams,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .padding(
            playerModifierParams.controllerHorizontalPadding,
            playerModifierParams.controllerVerticalPadding
        ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    IconButton(
        onClick = onClickMute,
        modifier = Modifier.size(playerModifierParams.controllerButtonSize)
    ) {
        Icon(
            imageVector = if (isMuted) Icons.Rounded.VolumeOff
            else Icons.Rounded.VolumeUp,
            contentDescription = null
        )
    }
    // Takes all the width left between the two buttons, pushing the close button to the end of the
    // row.
    Spacer(modifier = Modifier.weight(1f))
    IconButton(
        onClick = onClickClose,
        modifier = Modifier.size(playerModifierParams.controllerButtonSize)
    ) {
        Image(
            painter = painterResource(id = R.drawable.close_banner),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
    }
}

/**
 * Wraps the view from YoutubeWebView in Compose and widens the ready callback so it also
 * uncollapses the view before telling the caller.
 */
@Composable
fun WebPlayer(
    videoId: String,
    webViewState: MutableState<WebView?>,
    onPlayerError: () -> Unit,
    onPlayerReady: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Until the ready callback sets this, the AndroidView is forced to 0.dp, so the page loads
    // without taking space.
    var isReady by remember { mutableStateOf(false)}
    // the view stays collapsed until the player reports that it is ready
    AndroidView(
        modifier = if (isReady) modifier else modifier.size(0.dp),
        factory = {
            YoutubeWebView(
                context = it,
                videoId = videoId,
                webViewState = webViewState,
                onPlayerError = onPlayerError,
                onPlayerReady = {
                    isReady = true
                    onPlayerReady()
                }
            )
        },
    )
}
