/*
 * Shows an enlarged comic image below a close icon, sized to the space the dialog gets.
 * EnlargeComicDialog first loads the image once through Coil as a Bitmap, only to learn its width
 * and height. It then compares how much the bitmap would have to scale to match each side, and
 * fills the axis with the smaller factor. Until that bitmap arrives, or if the load fails, the
 * image takes the whole space. AsyncImage draws the same URL in every case.
 */
package app.comic.dialog

import com.calvotor.mage2.R
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.testtag.TestTagDelegate
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** UI 테스트용 태그 */
val enlargeComicDialogCloseTestTag: String by TestTagDelegate
val enlargeComicDialogComicImageTestTag: String by TestTagDelegate

/**
 * urlString feeds both the size probe and AsyncImage. closeHandler runs when the close icon is
 * tapped.
 */
@Composable
fun EnlargeComicDialog(
    urlString: String,
    closeHandler: DialogArgumentLambda,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints {
        // These are plain dp numbers compared with pixel sizes. Only the ratio of the two scales
        // matters, since displayW/bitmapW > displayH/bitmapH is the same test as displayW/displayH
        // > bitmapW/bitmapH.
        val displayW = maxWidth.value
        val displayH = maxHeight.value
        Column(
            modifier = modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close_outline_thick_24),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(20.dp)
                            .clickable { closeHandler() }
                            .testTag(enlargeComicDialogCloseTestTag),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            var context = LocalContext.current
            var fullBitmap = remember { mutableStateOf<Bitmap?>(null) }
            // Keyed on Unit, so the load runs once while this composable stays in composition and
            // does not rerun if urlString changes.
            LaunchedEffect(
                key1 = Unit,
            ) {
                // allowHardware(false) asks Coil for a software bitmap, which can then be turned
                // into a Bitmap.
                var imageRequest = ImageRequest.Builder(context)
                    .data(urlString)
                    .allowHardware(false)
                    .build()
                var imageLoader = imageRequest.context.imageLoader
                // execute suspends until the request finishes. Any non-success result leaves
                // fullBitmap null, so the full-size modifier stays in use.
                var result = imageLoader.execute(imageRequest)
                when (result) {
                    is SuccessResult -> {
                        fullBitmap.value = result.drawable.toBitmap()
                    }
                    else -> {
                    }
                }
            }
            // 화면과 비트맵의 비율을 비교해 꽉 채울 축을 고른다
            var imageModifier = if (fullBitmap.value != null) {
                val bitmapW = fullBitmap.value?.width?.toFloat() ?: 1080f
                val bitmapH = fullBitmap.value?.height?.toFloat() ?: 1600f
                val widthScale = displayW / bitmapW
                val heightScale = displayH / bitmapH
                // For example, a 400x800 area and a 1000x1000 bitmap give widthScale 0.4 and
                // heightScale 0.8, so the else branch fills the width. A 1000x400 area gives 1.0
                // against 0.4, so the height is filled. A tie fills the width.
                if (widthScale > heightScale) {
                    Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                } else {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                }
                    .border(1.dp, colorResource(R.color.black))
                    .testTag(enlargeComicDialogComicImageTestTag)
            } else {
                // Before the size is known, the image has no border and fills the whole area.
                Modifier.fillMaxSize().testTag(enlargeComicDialogComicImageTestTag)
            }
            // AsyncImage makes its own request for urlString, apart from the probe above.
            // ContentScale.Fit keeps the aspect ratio inside the chosen bounds.
            AsyncImage(
                model = urlString,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
