/*
 * Maps a clicked keyword id to the matching TitleTag name in the owner's keywordList and passes
 * both to onKeywordSelected. An unmatched id sends an empty name.
 */
package app.grid

import com.calvotor.mage2.generated.model.TitleTag

class KeywordSelectHandler(private val owner: SearchRecommendAdapter) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val match = owner.keywordList.firstOrNull { id == it.id }
        val name = match?.name ?: ""
        owner.onKeywordSelected?.invoke(id, name)
    }
}
