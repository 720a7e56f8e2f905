package app.ui.compose

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Displays [html] in a [TextView] hosted by [AndroidView].
 *
 * @param html HTML string to display.
 * @param i Value handed to the view factory.
 * @param modifier Layout modifier.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HtmlView(
    html: String,
    i: Int,
    modifier: Modifier = Modifier,
) {
    // 12f and true are constant keys, so only a change in i produces a new factory. update uses
    // kind 0 of HtmlContentLambda.
    AndroidView(
        modifier = modifier,
        factory = remember(i, 12f, true) {
            BoldTextViewFactory(i) // 👈 factory instance cached per inputs
        },
        update = remember(html) {
            HtmlContentLambda(html, 0) as (TextView) -> Unit // 👈 stable lambda cached per html
        }
    )
}
