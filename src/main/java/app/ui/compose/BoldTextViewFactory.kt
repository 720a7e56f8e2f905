/*
 * Builds TextViews for view interop: each invoke makes a fresh TextView with the color resource
 * resolved against that context's theme, a 12sp size and the default bold typeface, so one factory
 * can serve many contexts.
 */
package app.ui.compose

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

internal class BoldTextViewFactory(
    private val colorRes: Int
) : (Context) -> TextView {
    private val textSizeSp = 12f
    private val bold = true

    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        val resources = context.resources
        val theme = context.theme
        val color = resources.getColor(colorRes, theme)
        textView.setTextColor(color)
        // The size is in sp, so 12 scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD)
        }
        return textView
    }
}
