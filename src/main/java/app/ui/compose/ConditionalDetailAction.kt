/*
 * Wraps an optional comicDetail callback in a no-argument action; actionKind selects between two
 * branches that do the same thing.
 */
package app.ui.compose

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Conditional comic detail action (only runs while the flag is false).
 */
class ConditionalDetailAction(
    private val isEnabled: Boolean,
    private val onAction: ((ComicDetail) -> Unit)?,
    private val comicDetail: ComicDetail,
    private val actionKind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionKind) {
            0 -> {
                // A true isEnabled or a null onAction makes the call do nothing.
                if (!isEnabled) {
                    onAction?.invoke(comicDetail)
                }
            }
            else -> {
                if (!isEnabled) {
                    onAction?.invoke(comicDetail)
                }
            }
        }
    }
}
