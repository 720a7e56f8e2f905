/*
 * Maps a clicked genre id to the matching name in the owner's genreList and passes both to
 * onGenreSelected. An unmatched id sends an empty name.
 */
package app.grid

import com.calvotor.mage2.generated.model.GenreSearch

class GenreSelectHandler(private val owner: SearchRecommendAdapter) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val match = owner.genreList.firstOrNull { id == it.genreId }
        val name = match?.genreName ?: ""
        owner.onGenreSelected?.invoke(id, name)
    }
}
