package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.history.DialogType
import com.calvotor.mage2.R

/**
 * The banner that MainActivity lays over the content, [bottomNavigationHeight] dp above the bottom,
 * asking for what the account lacks ([type]: the profile's icon and nickname, the nickname, or a
 * payment card). A tap goes to [onClick] with the type; the close button hides the banner and calls
 * [onClose], which loads the account again.
 */
@Composable
fun OverlayBanner(type: DialogType, bottomNavigationHeight: Int, onClick: (DialogType) -> Unit, onClose: () -> Any) {
    var closed by remember(type) { mutableStateOf(false) }
    if (closed) return
    val message = when (type) {
        DialogType.UPDATE_PROFILE_IMAGE_AND_NAME -> R.string.overlay_banner_profile_image_and_name
        DialogType.UPDATE_PROFILE_NAME -> R.string.overlay_banner_profile_name
        else -> R.string.overlay_banner_credit_card
    }
    Box(Modifier.fillMaxSize().padding(bottom = bottomNavigationHeight.dp), contentAlignment = Alignment.BottomCenter) {
        Row(
            Modifier.fillMaxWidth().background(Color(0xFF2B3A55)).clickable { onClick(type) }.padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(message), color = Color.White)
            Text(
                stringResource(R.string.overlay_banner_close),
                color = Color.White,
                modifier = Modifier.clickable { closed = true; onClose() }.padding(horizontal = 8.dp),
            )
        }
    }
}
