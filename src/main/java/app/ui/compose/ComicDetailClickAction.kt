/*
 * Runs onAction with the captured comicDetail when invoked, choosing by actionKind between a
 * null-tolerant call and a non-null call. Every kind passes the same comicDetail to the same
 * callback.
 */
package app.ui.compose

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Click action handler for comic detail actions.
 *
 * Kinds 0 to 3 skip a missing callback; the other kinds require one.
 */
class ComicDetailClickAction(
    private val onAction: ((ComicDetail) -> Unit)?,
    private val comicDetail: ComicDetail,
    private val actionKind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionKind) {
            0 -> {
                onAction?.invoke(comicDetail)
            }
            1 -> {
                onAction?.invoke(comicDetail)
            }
            2 -> {
                onAction?.invoke(comicDetail)
            }
            3 -> {
                onAction?.invoke(comicDetail)
            }
            4 -> {
                // Kinds 4 and 5, and any number below 0 or above 5 through the else branch, throw
                // a NullPointerException from the !! operator when onAction is null.
                onAction!!.invoke(comicDetail)
            }
            5 -> {
                onAction!!.invoke(comicDetail)
            }
            else -> {
                onAction!!.invoke(comicDetail)
            }
        }
    }
}
