/*
 * Passes one of two fixed label strings to SemanticsPropertiesKt.t, chosen by variant. ComicCard
 * attaches the two shared companion instances to its cover image and to its badge box, so neither
 * needs a new instance per composition.
 */
package app.comic.ui

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that labels either the cover thumbnail (variant 0) or the download icon (any other variant).
 */
class SemanticsTextLambda(
    val variant: Int
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                SemanticsPropertiesKt.t(
                    receiver,
                    "単行本サムネイル"
                )
            }
            else -> {
                SemanticsPropertiesKt.t(
                    receiver,
                    "ダウンロードアイコン"
                )
            }
        }
    }

    companion object {
        val thumbnailSemantics = SemanticsTextLambda(variant = 0)
        val downloadIconSemantics = SemanticsTextLambda(variant = 1)
    }
}
