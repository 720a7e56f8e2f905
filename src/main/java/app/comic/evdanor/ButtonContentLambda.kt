/*
 * Wraps a header call as a (Composer, Int) function so it can be run again later. The constructor
 * captures the flags, a kind selector and three strings, and invoke forwards them with the
 * composer it is given. The Int argument to invoke is ignored; only the captured flags are used.
 */
package app.comic.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.evdanor.dialog.EpisodeHeader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

internal class ButtonContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val title: String,
    private val subtitle: String,
    private val caption: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Kind 0 draws EvdaNorComicHeader; every other kind draws EpisodeHeader with the same
        // three strings.
        when (kind) {
            // Both branches set bit 0 of the saved flags before updateChangedFlags, so changed = 4
            // is passed on as 5.
            0 -> EvdaNorComicHeader(
                title = title, subtitle = subtitle, caption = caption,
                composer = composer, updateChangedFlags = updateChangedFlags(changed or 1)
            )
            else -> EpisodeHeader(
                title = title, subtitle = subtitle, caption = caption,
                composer = composer, updateChangedFlags = updateChangedFlags(changed or 1)
            )
        }
    }
}
