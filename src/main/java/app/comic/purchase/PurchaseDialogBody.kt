/*
 * Stacks the purchase dialog's sections in a horizontally centered column: comic info, point-back
 * info, the purchase button, the user's own points, then a divider and a full-width cancel button.
 * The same status response feeds each section call. onBuy and onDetail go only to the purchase
 * button, and onCancel only to the cancel button.
 */
package app.comic.purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicStatusResponse

@Composable
internal fun PurchaseDialogBody(
    status: ComicStatusResponse,
    onBuy: () -> Unit,
    onDetail: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ComicInfoSection(status)
        PointBackSection(status)
        PurchaseButton(status, onBuy, onDetail)
        OwnPointSection(status)
        // Cancel button
        Divider()
        // requiredHeight pins the button at 52dp whatever constraints the column passes in. The
        // background is set explicitly to the base white color resource.
        TextButton(
            onClick = { onCancel() },
            modifier = Modifier
                .requiredHeight(52.dp)
                .fillMaxWidth()
                .testTag("purchase_comic_dialog_cancel_button_tag"),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.base_white)),
            content = purchaseCancelButtonContent,
        )
    }
}
