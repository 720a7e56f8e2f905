/*
 * Builds the login area: a small secondary-colored label, an 8 dp gap, then a 36 dp tall row with
 * a login button and a register button sharing the width. Each of the three gets a test tag so UI
 * tests can find it, and each callback is run by its matching button.
 */
@file:JvmName("MyPageLoginSections")

package app.point.ticket

import app.testtag.TestTagDelegate
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.ui.compose.SurfaceLabelButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R

/**
 * The tag string comes from TestTagDelegate's getValue when the property is read.
 */
val myPageLoginLabelTestTag: String by TestTagDelegate

val myPageLoginButtonTestTag: String by TestTagDelegate

val myPageRegisterButtonTestTag: String by TestTagDelegate

@Composable
fun LoginSection(
    loginAction: () -> Unit,
    registerAction: () -> Unit,
    modifier: Modifier?,
) {
        val companion = Modifier
        // The 16 dp value is used for the start, end and bottom padding and again as the gap
        // between the buttons; the column has no top padding.
        val padding = 16.dp
        Column(
            modifier = companion.padding(start = padding, end = padding, bottom = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(
                stringResource(R.string.my_page_login_label), companion.testTag(myPageLoginLabelTestTag),
                colorResource(R.color.secondary_text), 10.sp
            )
            Spacer(companion.height(8.dp))
            // Both buttons use weight 1 with fill, so they split what is left after the 16 dp
            // spacer equally: a 328 dp wide row gives each 156 dp.
            Row(companion.height(36.dp), Arrangement.Start, Alignment.Top) {
                SurfaceLabelButton(
                    stringResource(R.string.my_page_login), loginAction,
                    companion.weight(1.0f, true).testTag(myPageLoginButtonTestTag), 0.dp, 12.sp
                )
                Spacer(companion.width(padding))
                RoundedTextButton(
                    stringResource(R.string.my_page_register), registerAction,
                    companion.weight(1.0f, true).testTag(myPageRegisterButtonTestTag),
                    true, 0.dp, 12.sp, true, false, false, false, 0L
                )
            }
        }
}
