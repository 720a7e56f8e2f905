package app.comic.purchase

import app.ui.compose.StyledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import app.ui.unit.nonScaledSp

/** Icon and text of the purchase dialog's button for insufficient points. */
val purchaseInsufficientButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.icon_buy_point),
        null,
        Modifier.padding(end = 8.dp).testTag("purchase_comic_dialog_insufficient_button_image_tag")
    )
    StyledText(
        stringResource(R.string.comic_campaign_purchase_dialog_button_geta_purchase),
        Modifier.fillMaxWidth(1f).testTag("purchase_comic_dialog_insufficient_button_text_tag"),
        fontSize = 14.nonScaledSp,
        fontWeight = FontWeight.Bold,
        letterSpacing = MaterialTheme.typography.button.letterSpacing,
        textAlign = TextAlign.Center
    )
}
