package app.comic.purchase

import app.ui.compose.StyledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R

/** Text of the purchase dialog's cancel button. */
val purchaseCancelButtonContent: @Composable RowScope.() -> Unit = {
    StyledText(
        stringResource(R.string.comic_campaign_purchase_dialog_button_cancel),
        Modifier.testTag("purchase_comic_dialog_cancel_text_tag"),
        colorResource(R.color.text_black),
        14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = MaterialTheme.typography.button.letterSpacing,
        textAlign = TextAlign.Center
    )
}
