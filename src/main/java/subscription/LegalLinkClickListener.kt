/*
 * Maps a tap offset in annotated legal text to a callback, running onTermsClick when a "terms"
 * annotation covers it and onPrivacyClick when a "privacy" one does.
 */
package subscription

import androidx.compose.ui.text.AnnotatedString

class LegalLinkClickListener(
    val text: AnnotatedString,
    val onTermsClick: () -> Unit,
    val onPrivacyClick: () -> Unit
): Function1<Int, Unit> {
    override operator fun invoke(offset: Int) {
        val tag = "terms"
        val secondTag = "privacy"
        text.getStringAnnotations(tag, offset, offset).firstOrNull()?.let {
            onTermsClick()
        }
        text.getStringAnnotations(secondTag, offset, offset).firstOrNull()?.let {
            onPrivacyClick()
        }
    }
}
