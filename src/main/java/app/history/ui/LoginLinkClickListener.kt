/*
 * Click handler for ClickableText that runs onClick only when the tapped offset lies inside a
 * "login" annotation.
 */
package app.history.ui

import androidx.compose.ui.text.AnnotatedString

class LoginLinkClickListener(
    val text: AnnotatedString,
    val onClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        text.getStringAnnotations("login", offset, offset)
            .firstOrNull()
            ?.let {
                onClick.invoke()
            }
    }
}
