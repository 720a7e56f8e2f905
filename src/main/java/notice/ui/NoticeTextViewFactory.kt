/*
 * Builds the TextView that AndroidView hosts for notice descriptions. Links are tappable through
 * LinkMovementMethod, the colour is grey_5e and the typeface is always bold.
 */
package notice.ui

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.unit.TextUnit
import com.calvotor.mage2.R

class NoticeTextViewFactory(private val textSize: TextUnit): (Context) -> TextView {
    private val colorResId = R.color.grey_5e
    private val bold = true

    override operator fun invoke(context: Context): TextView {
        return TextView(context).apply {
            movementMethod = LinkMovementMethod.getInstance()
            setTextSize(this@NoticeTextViewFactory.textSize.value)
            setTextColor(context.getColor(colorResId))
            // This sp-based call overrides the earlier setTextSize, so only the TextUnit's numeric
            // value is used and it is always read as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, this@NoticeTextViewFactory.textSize.value)
            setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
