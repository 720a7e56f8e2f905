package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * A singleton, so every use passes the same content instance. The RowScope argument is not used.
 */
object TextButtonContentLambda : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Full width plus centred alignment puts the label in the middle of the button's weighted
        // slot.
        StyledText(
            value = stringResource(
                id = R.string.label_coupon_delete
            ),
            modifier = Modifier.fillMaxWidth(1.0f),
            color = colorResource(
                id = R.color.color211
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
