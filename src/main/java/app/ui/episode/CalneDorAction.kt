/*
 * Binds a ShareContentType to a nullable callback, calling it with that value or doing nothing
 * when null.
 */
package app.ui.episode

import app.data.history.ShareContentType

class CalneDorAction(
    val callback: ((ShareContentType) -> Unit)?,
    val episode: ShareContentType,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(episode)
    }
}
