/*
 * Draws one of three fixed labels chosen by an integer variant: red 14sp for 0 and 1, and yellow
 * 12sp for anything else. The companion object holds one shared instance per variant.
 */
package comic.reservation.dialog

import com.calvotor.mage2.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/** Small colored label; the variant picks its text, color and size */
class LabelVariantContent(val variant: Int) {
    @Composable
    operator fun invoke() {
        with(variant){
            // Variants 0 and 1 differ only in their string resource. Any other value, such as 2 or
            // -1, falls to the else branch and gets the smaller yellow label.
            when(this){
                0 -> {
                    StyledText(
                        text = stringResource(id = R.string.label_series_reserve_reserve_check),
                        color = colorResource(id = R.color.utility_red_ea5f89),
                        fontSize = 14.nonScaledSp,
                    )
                }
                1 -> {
                    StyledText(
                        text = stringResource(id = R.string.label_series_reserve_description),
                        color = colorResource(id = R.color.utility_red_ea5f89),
                        fontSize = 14.nonScaledSp,
                    )
                }
                else -> {
                    StyledText(
                        text = stringResource(id = R.string.label_series_reserve_max_description),
                        color = colorResource(id = R.color.utility_yellow_ffb44f),
                        fontSize = 12.nonScaledSp,
                    )
                }
            }
        }
    }

    /**
     * There is one preallocated instance per branch, so callers can reuse them instead of building
     * new objects. instanceThree's value 2 reaches the else branch.
     */
    companion object {
        val instanceOne = LabelVariantContent(0)
        val instanceTwo = LabelVariantContent(1)
        val instanceThree = LabelVariantContent(2)
    }
}
