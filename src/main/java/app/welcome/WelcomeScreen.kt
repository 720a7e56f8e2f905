/*
 * Shows a welcome screen for an image URL. A blank URL shows a fixed splash layout. Otherwise, an
 * effect keyed on the URL is given two remembered states: a bitmap and a theme flag. Once the
 * bitmap is set, it is laid out under a header image, with proportions that differ between phone
 * and tablet. When the flag is true, the splash is also emitted.
 */
package app.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.calvotor.mage2.R
import ui.extensions.AppUtils

/**
 * Box stacks its children in order, so the logo draws over the background. Crop fills the whole
 * box and clips any overflow. The test tags let UI tests find each layer.
 */
@Composable
fun splashScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), ) {
        Image(
            painter = painterResource(id = R.drawable.splash_screen_defaults_bg),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .testTag("splash_screen_defaults_bg_tag"),
            contentScale = ContentScale.Crop,
        )
        Image(
            painter = painterResource(id = R.drawable.splash_screen_defaults_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("splash_screen_defaults_logo_tag")
        )
    }
}

@Composable
fun showBitmapImage(bitmap: ImageBitmap, modifier: Modifier) {

    // Read from application settings on every composition; it picks which layout branch runs
    // below.
    val isTablet = AppUtils.getMageApplication().localeSettings.isTablet()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.welcome_background_color),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // On phones the square bitmap has no weight, so the Column measures it first. The header
        // Box then takes the height that remains. For example, on a 400x800 screen the bitmap is
        // 400x400 and the header gets 400.
        if (!isTablet) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .weight(weight = 1f)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_app_header_img),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(fraction = 0.5f).align(Alignment.Center)
                )
            }

            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(1.0f)
            )
        } else {
            // On tablets the header and bitmap boxes split the height 2:3, so a 1000-tall column
            // gives 400 and 600.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .weight(weight = 2f)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_app_header_img),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(fraction = 0.5f).align(Alignment.Center)
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .weight(weight = 3f)
            ) {
                // aspectRatio after fillMaxSize keeps the bitmap square inside its box, pinned to
                // the bottom edge.
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .aspectRatio(1.0f)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}

@Composable
fun welcomeImage(welcomeImageUrl: String, modifier: Modifier) {
    // An empty or whitespace-only URL skips loading, and the splash gets no caller modifier.
    if (welcomeImageUrl.isBlank()) {
        splashScreen()
    } else {
        // Both states start empty, so nothing is drawn until the effect writes them.
        val image = remember { mutableStateOf<ImageBitmap?>(null) }
        val showTheme = remember { mutableStateOf(false) }
        // A new URL cancels the running effect and restarts it with the same state holders.
        LaunchedEffect(welcomeImageUrl) { ImageLoadEffect(welcomeImageUrl, image, showTheme) }

        image.value?.let { bitmap -> showBitmapImage(bitmap, modifier) }

        if (showTheme.value) splashScreen(modifier)
    }

}
