/*
 * Fills the given area with the primary colour, shows whatever welcomeImage builds from logoText
 * in the centre when it is present, and pins a small column with a fixed version string and the
 * caller's uuid to the top-end corner. SplashScreenWithViewModel only reads the current logo text
 * from its view model and forwards it, so both entry points draw the same layout.
 */
package app.welcome

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.PrivacyAgreementViewModel

@Composable
fun SplashScreen(logoText: String?, uuid: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary))
    ) {
        // When logoText is null the centre stays empty, and only the background and the top-end
        // texts are drawn.
        if (logoText != null) {
            welcomeImage(
                logoText,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // Zero start padding plus 8 dp on the other sides, with TopEnd alignment, keeps the column
        // against the top and right edges.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The version is a literal rather than a build value. The test tags on both texts let
            // UI tests find them.
            Text(
                text = "6.9.1",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 64.dp)
                    .testTag("splash_screen_text_version_tag"),
                color = colorResource(R.color.textColorPrimary),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.size(4.dp))
            // The uuid gets a larger start padding than the version, and TextAlign.End keeps it
            // flush right if it wraps within the remaining width.
            Text(
                text = uuid,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 176.dp)
                    .testTag("splash_screen_text_uuid_tag"),
                color = colorResource(R.color.textColorPrimary),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
fun SplashScreenWithViewModel(viewModel: PrivacyAgreementViewModel, uuid: String, modifier: Modifier) {
    // The value is read when this composable runs and passed straight on. A null here makes
    // SplashScreen skip the centre element.
    val logoText = viewModel.logoImage.value
    SplashScreen(logoText, uuid, modifier)
}
