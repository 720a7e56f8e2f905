/*
 * Draws the terms-of-service card as a rounded surface holding a scrolling, centred column. The
 * column shows a title, a message, a clickable terms link, an accept button and, optionally, a
 * logout footer. Clicks are passed out through callbacks that default to NoOpCallback, so the card
 * keeps no state of its own beyond its scroll position.
 */
package app.termsofservice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.unit.nonScaledSp
import app.ui.compose.LogoutDialog
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.testtag.TestTagDelegate

/**
 * Each tag name comes from TestTagDelegate and is attached to the matching element below, so UI
 * tests can find it.
 */
private val titleTestTag by TestTagDelegate
private val messageTestTag by TestTagDelegate
private val termsLinkTestTag by TestTagDelegate
private val acceptButtonTestTag by TestTagDelegate

/**
 * The accept button fires onPrivacyClick and the terms link fires onTermsClick. footerText and
 * onFooterClick reach LogoutDialog only when showFooter is true.
 */
@Composable
internal fun TermsCard(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = NoOpCallback,
    onPrivacyClick: () -> Unit = NoOpCallback,
    footerText: String = "",
    onFooterClick: () -> Unit = NoOpCallback,
    showFooter: Boolean = true,
) = Surface(
    // 外からのモディファイアを維持しつつ最大幅に設定する
    modifier = modifier.fillMaxWidth().wrapContentHeight(),
    shape = RoundedCornerShape(4),
) {
    // verticalScroll lets the content scroll when it is taller than the space the surface is
    // given.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Padding on an empty Spacer sets its size, so 20.dp on every side gives a 40.dp gap. The
        // 16.dp and 8.dp spacers below give 32.dp and 16.dp.
        Spacer(Modifier.padding(20.dp))
        StyledText(
            text = stringResource(id = R.string.terms_of_service_title),
            modifier = Modifier
                .testTag(titleTestTag),
            color = colorResource(id = R.color.shinkan_red),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.padding(16.dp))
        StyledText(
            text = stringResource(id = R.string.on_boarding_seal_message),
            modifier = Modifier
                .testTag(messageTestTag),
            color = colorResource(id = R.color.dark_translucent),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.padding(8.dp))

        StyledText(
            text = stringResource(id = R.string.terms_of_service),
            modifier = Modifier
                .clickable(onClick = onTermsClick)
                .testTag(termsLinkTestTag),
            color = colorResource(id = R.color.text_link),
            fontSize = 14.sp,
        )

        Spacer(Modifier.padding(16.dp))

        // The font size uses nonScaledSp, unlike the sp sizes of the texts above. enabled is fixed
        // at true, so the button can be pressed at once.
        RoundedTextButton(
            buttonText = stringResource(id = R.string.terms_of_service_footer),
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .testTag(acceptButtonTestTag),
            onClick = onPrivacyClick,
            enabled = true,
            fontSize = 14.nonScaledSp,
        )
        // With showFooter false, the logout section and its spacer are left out, so the card ends
        // with the accept button and the 20.dp bottom spacer.
        if (showFooter) {
            Spacer(Modifier.padding(16.dp))
            LogoutDialog(
                mailAddress = footerText,
                onClickedLogout = onFooterClick,
            )
        }
        Spacer(Modifier.padding(20.dp))
    }
}
