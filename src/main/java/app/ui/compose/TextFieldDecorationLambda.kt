package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2

/**
 * Two composable callbacks sharing one class. Kind 0 is a text-field decoration box that
 * shows [placeholder] styled with [style] while [value] is empty. Kind 1 is AnimatedVisibility
 * content that renders [value] with the callbacks held in [placeholder] and [style].
 */
internal class TextFieldDecorationLambda(
    private val flags: Int,
    private val caseId: Int,
    private val value: Any?,
    private val placeholder: Any?,
    private val style: Any?,
) {
    @Composable
    fun Decorate(innerTextField: @Composable () -> Unit) =
        TextFieldDecoration(value as String, placeholder as String, style as TextStyle)(innerTextField)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Animated(scope: AnimatedVisibilityScope) {
        (value as s_2?)?.let {
            C_2.a(it, placeholder as () -> Unit, style as () -> Unit, null)
        }
    }
}
