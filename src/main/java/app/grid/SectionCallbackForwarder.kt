/*
 * Forwards an inner item id to the holder's onKeywordSelected for type 0, or onGenreSelected for
 * any other type. The callback is read at click time, so later reassignment takes effect.
 */
package app.grid

class SectionCallbackForwarder(private val holder: SearchCategoryViewHolder, private val forwardType: Int) : (Int) -> Unit {
    override fun invoke(id: Int) {
        when (forwardType) {
            0 -> holder.onKeywordSelected?.invoke(id)
            else -> holder.onGenreSelected?.invoke(id)
        }
    }
}
